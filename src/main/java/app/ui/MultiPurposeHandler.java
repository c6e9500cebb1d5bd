/*
 * One class that serves several callback roles, built once per use with the object that role needs
 * as target. Each callback casts target to its own type, so an instance passed to the wrong
 * callback fails with ClassCastException. Only launch reads kind. The roles are copying a stream
 * into a sink, forwarding a Boolean result, decoding animated images with a lazily cached builder,
 * calling a remote settings service or opening an app, and tracking window insets.
 */
package app.ui;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.accessibility.AccessibilityViewCommand;

import animated.AnimatedImageBuilder;

import app.animation.AnimatedFactoryHolder;

import com.seldelin.phone.fragments.PhoneSelectContactSkypeFragment;
import com.seldelin.phone.fragments.PhoneSelectContactWhatsAppFragment;
import com.seldelin.shared.BaseApplication;
import com.seldelin.shared.activity.BaseActivity;
import com.facebook.cache.common.WriterCallback;
import com.facebook.common.internal.Closeables;
import com.facebook.common.memory.PooledByteBuffer;
import com.facebook.imagepipeline.animated.base.AnimatedImage;
import com.facebook.imagepipeline.animated.factory.AnimatedImageDecoder;
import com.facebook.imagepipeline.common.ImageDecodeOptions;
import com.facebook.imagepipeline.image.QualityInfo;
import com.google.android.material.bottomsheet.BottomSheetDragHandleView;

import decode.FrameDecoder;

import imagedata.DecodedResult;
import imaging.EncodedImage;
import insets.InsetsNode;
import insets.InsetsTracker;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import util.reference.CloseableReference;

import service.PhotoSource;
import service.SettingsServiceProxy;

import streams.ByteStreamsConfig;
import androidx.appcompat.widget.ToolbarListener;
import internals.MergedInternals;

public final class MultiPurposeHandler implements Action, ToolbarListener, FrameDecoder, ActivityResultCallback, AccessibilityViewCommand, WriterCallback, OnApplyWindowInsetsListener {
   /**
    * Selects the branch in launch only; the other callbacks ignore it.
    */
   public final int kind;
   public final Object target;

   public MultiPurposeHandler(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public void write(OutputStream s) throws IOException {
      InputStream inputStream = (InputStream) this.target;
      int chunkSize = ByteStreamsConfig.chunkSize;
      byte[] buffer = new byte[4096];
      int bytesRead;
      // Copies to the sink in 4096-byte reads until end of stream, then closes the input, also
      // when a read or write fails.
      try {
         while (-1 != (bytesRead = inputStream.read(buffer))) {
            s.write(buffer, 0, bytesRead);
         }
      } finally {
         Closeables.closeQuietly(inputStream);
      }
   }

   @Override
   public void onActivityResult(Object t) {
      // The result is cast to Boolean, so a null result reaches t as null and any other type
      // throws ClassCastException.
      MergedInternals latOwner = (MergedInternals) target;
      latOwner.t((Boolean) t);
   }

   @Override
   public boolean perform(View s, AccessibilityViewCommand.CommandArguments arguments) {
      BottomSheetDragHandleView bottomSheetDragHandleView = (BottomSheetDragHandleView) this.target;
      int ignored = BottomSheetDragHandleView.r;
      // The handle's return value is passed back as the command's outcome.
      return bottomSheetDragHandleView.b();
   }

   @Override
   public DecodedResult decode(EncodedImage encodedImage, int i, QualityInfo imageOptions, ImageDecodeOptions animatedOptions) {
      AnimatedFactoryHolder.Settings factoryV2Impl = (AnimatedFactoryHolder.Settings) this.target;

      AnimatedImageBuilder builder = factoryV2Impl.e;
      // The builder is created on the first decode and cached in e; later decodes reuse it.
      if (builder == null) {
         AnimatedFactoryHolder provider = new AnimatedFactoryHolder(factoryV2Impl, 2);
         factoryV2Impl.e = new AnimatedImageBuilder(provider, factoryV2Impl.a, factoryV2Impl.k);
      }
      AnimatedImageBuilder currentBuilder = factoryV2Impl.e;
      Bitmap.Config config = animatedOptions.bitmapConfig;

      currentBuilder.getClass();
      // The decoder comes from a static field; if none is set, decoding fails with
      // UnsupportedOperationException before any bytes are touched.
      AnimatedImageDecoder decoder = AnimatedImageBuilder.decoder;
      if (decoder == null) {
         throw new UnsupportedOperationException("To encode animated webp please add the dependency to the animated-webp module");
      } else {
         // A cloned reference keeps the bytes alive while decoding and is closed in finally,
         // leaving the caller's reference untouched; if the clone is null, getClass throws
         // NullPointerException.
         CloseableReference imageRef = CloseableReference.cloneOrNull(encodedImage.bytesRef);
         imageRef.getClass();
         try {
            PooledByteBuffer webPImage = (PooledByteBuffer) imageRef.get();
            // Buffers backed by a ByteBuffer are decoded from it directly; otherwise decoding
            // reads the native pointer with the buffer's size.
            AnimatedImage animation = webPImage.getByteBuffer() != null ? decoder.decodeFromByteBuffer(webPImage.getByteBuffer(), animatedOptions) : decoder.decodeFromNativeMemory(webPImage.getNativePtr(), webPImage.size(), animatedOptions);

            return AnimatedImageBuilder.create(encodedImage.sourceInfo, animatedOptions, animation);
         } finally {
            imageRef.close();
         }
      }
   }

   @Override
   public void launch() {
      int kind = this.kind;
      Object target = this.target;
      switch (kind) {
         case 0:
            // Kind 0 sends transaction code 102, carrying only the interface token, to the remote
            // settings service and waits for the reply; readException rethrows any error the
            // remote side reported.
            PhotoSource settingsService = (PhotoSource) target;
            try {
               SettingsServiceProxy proxy = (SettingsServiceProxy) settingsService;
               Parcel obtain = Parcel.obtain();
               Parcel obtain2 = Parcel.obtain();
               try {
                  obtain.writeInterfaceToken("com.seldelin.home.settings.ISettingsService");
                  proxy.remote.transact(102, obtain, obtain2, 0);
                  obtain2.readException();
                  return;
               } finally {
                  obtain2.recycle();
                  obtain.recycle();
               }
            } catch (Throwable th) {
               BaseApplication.logError("displayQuickSettings", th);
               return;
            }

         case 5:
            AppHelpers.openApp("com.skype.raider", (BaseActivity) ((PhoneSelectContactSkypeFragment) target).getActivity());
            return;

         // Any kind other than 0 and 5 opens a fixed package through the activity of the target
         // fragment.
         default:
            AppHelpers.openApp("com.whatsapp", (BaseActivity) ((PhoneSelectContactWhatsAppFragment) target).getActivity());
      }
   }

   @Override
   public WindowInsetsCompat onApplyWindowInsets(View s, WindowInsetsCompat paddings) {
      InsetsTracker tracker = (InsetsTracker) this.target;
      ArrayList items = tracker.listeners;
      WindowInsetsCompat p = paddings;
      // Each value is the side-by-side maximum of the insets for two type masks; the second value
      // takes the same masks while ignoring visibility.
      Insets bStatusBar = Insets.max(p.getInsets(519), p.getInsets(64));
      Insets bNavigationBar = Insets.max(p.getInsetsIgnoringVisibility(519), p.getInsetsIgnoringVisibility(64));
      // Nodes are notified only when either value differs from the stored one; the stored pair is
      // updated first, so a callback that reads the tracker sees the new pair.
      if (!bStatusBar.equals(tracker.insets) || !bNavigationBar.equals(tracker.stableInsets)) {
         tracker.insets = bStatusBar;
         tracker.stableInsets = bNavigationBar;
         // Walks listener nodes from last to first, and each node's children from last to first.
         for (int i = items.size() - 1; i >= 0; i--) {
            ArrayList scrimItems = ((InsetsNode) items.get(i)).children;
            for (int lastIndex = scrimItems.size() - 1; lastIndex >= 0; lastIndex--) {
               ((InsetsNode.Protection) scrimItems.get(lastIndex)).onInsetsChanged(bStatusBar, bNavigationBar);
            }
         }
      }
      // The incoming insets are returned unchanged, not consumed.
      return paddings;
   }
}
