/*
 * Plain view model with no behavior, holding a pending and a current setting, a store and several
 * string fields.
 */
package app.ui;

import androidx.lifecycle.ViewModel;

import model.TranscodeResult;

import state.DiffOwner;

public class SettingsViewModel extends ViewModel {
   public String label;
   public TranscodeResult pendingSetting;
   public TranscodeResult setting;
   public DiffOwner store;
   public String name;
   public String key;
   public String value;
}
