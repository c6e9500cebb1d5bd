/*
 * Feeds contact rows to a list for the selector fragment, holding the fragment weakly so the
 * adapter reports nothing once the fragment is collected. getView builds each new row once,
 * creating the layout from the fragment, the holder and a letter-icon placeholder. On every call
 * it fills the title, description, star, delete icon, letter colour and photo from the Contact at
 * that position. It then lets the fragment adjust the row and applies alternating backgrounds.
 * Callers replace items to change what is shown.
 */
package contacts.selector;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.lifecycle.MutableLiveData;

import com.seldelin.shared.BaseApplication;
import com.seldelin.shared.contacts.fragment.SharedContactsSelectorFragment;
import com.seldelin.shared.contacts.provider.model.Contact;
import com.seldelin.shared.widget.MaterialLetterIcon;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import common.BackgroundExecutor;
import common.DrawableRes;

import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.cache.disk.FileCache;
import com.facebook.common.internal.Preconditions;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.imagepipeline.core.ImagePipelineFactory;

import ui.ColorGenerator;

public final class ContactsAdapter extends BaseAdapter {

    /**
     * Every adapter starts with items pointing at this one shared list, so counts and lookups work
     * before any contacts are assigned.
     */
    public static final ArrayList EMPTY_LIST = new ArrayList<>();
    public final WeakReference<SharedContactsSelectorFragment> fragmentRef;
    public ArrayList items = EMPTY_LIST;

    public ContactsAdapter(SharedContactsSelectorFragment fragment) {
        fragmentRef = new WeakReference<>(fragment);
    }

    @Override
    public int getCount() {
        // Reports no rows once the fragment has been collected, so the list stops asking for
        // views.
        SharedContactsSelectorFragment fragment = fragmentRef.get();
        if (fragment == null) {
            return 0;
        }
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        SharedContactsSelectorFragment fragment = fragmentRef.get();
        if (fragment == null) {
            return null;
        }
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row IDs are positions, so they do not follow a contact when items changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SharedContactsSelectorFragment fragment = fragmentRef.get();
        if (fragment == null) {
            return null;
        }
        ContactViewHolder viewHolder;

        // New views get their holder and letter icon once; recycled views reuse both through the
        // tag set by ContactViewHolder's constructor.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(fragment.getItemLayoutId(), null);
            viewHolder = fragment.createViewHolder(convertView);
            viewHolder.bindViews();

            // The builder only carries settings: each one is copied onto a fresh
            // MaterialLetterIcon by the setters below, with up to two initials filling half the
            // shape.
            MaterialLetterIcon.Builder builder = new MaterialLetterIcon.Builder(BaseApplication.instance);
            builder.shapeType = MaterialLetterIcon.Shape.RECT;
            builder.letterSizeRatio = 0.5F;
            builder.initials = true;
            builder.initialsNumber = 2;
            MaterialLetterIcon materialLetterIcon = new MaterialLetterIcon(builder.context);

            // Black is only a starting shape colour; every bind replaces it with a colour picked
            // from the row's text.
            materialLetterIcon.setShapeColor(Color.BLACK);
            materialLetterIcon.setShapeType(builder.shapeType);
            materialLetterIcon.setBorder(false);
            materialLetterIcon.setBorderColor(builder.borderColor);
            materialLetterIcon.setBorderSize(builder.borderSize);
            materialLetterIcon.setLetter(null);
            materialLetterIcon.setLetterColor(builder.letterColor);
            materialLetterIcon.setLetterSize(builder.letterSize);
            materialLetterIcon.setLetterSizePx(builder.letterSizePx);
            materialLetterIcon.setLetterSizeRatio(builder.letterSizeRatio);
            materialLetterIcon.setLettersNumber(builder.lettersNumber);
            materialLetterIcon.setInitials(builder.initials);
            materialLetterIcon.setInitialsNumber(builder.initialsNumber);
            materialLetterIcon.setRoundRectRx(builder.roundRectRx);
            materialLetterIcon.setRoundRectRy(builder.roundRectRy);

            // The holder keeps the icon so later binds can change its letter and colour through
            // field b.
            viewHolder.letterIcon = new ViewDrawable(1, materialLetterIcon);

            // Letter icon as drawable for the image hierarchy layers 1 and 5
            GenericDraweeHierarchy hierarchy = viewHolder.imageView.getHierarchy();
            ViewDrawable letterIcon = viewHolder.letterIcon;
            if (letterIcon == null) {
                hierarchy.setPlaceholderImage(null);
            } else {
                Drawable wrapped = letterIcon;
                hierarchy.setPlaceholderImage(wrapped);
            }
            hierarchy = viewHolder.imageView.getHierarchy();
            letterIcon = viewHolder.letterIcon;
            if (letterIcon == null) {
                hierarchy.setFailureImage(null);
            } else {
                Drawable wrapped = letterIcon;
                hierarchy.setFailureImage(wrapped);
            }
        } else {
            viewHolder = (ContactViewHolder) convertView.getTag();
        }

        Contact entry = (Contact) items.get(position);

        viewHolder.titleView.setText(Contact.getBestAvailableDescription(entry));
        // The delete icon shows only while the view model's loading value is TRUE; false or null
        // hides it.
        MutableLiveData networkActionsWatcher = ((SelectorViewModel) fragment.viewModel).loading;
        boolean networkActionsAvailable = Boolean.TRUE.equals(networkActionsWatcher.getValue());
        viewHolder.deleteIcon
                .setVisibility(
                        networkActionsAvailable ? View.VISIBLE : View.GONE

                );

        Drawable favoriteDrawable = null;
        if (entry.starred) {
            // The star drawable is loaded on first need and kept on the fragment, so every starred
            // row shares one instance.
            if (fragment.starDrawable == null) {
                fragment.starDrawable = BaseApplication.instance.getResources()
                        .getDrawable(
                                DrawableRes.shared_overlay_icon_big_star,
                                null
                        );
            }
            favoriteDrawable = fragment.starDrawable;
        }
        if (favoriteDrawable == null) {
            viewHolder.favoriteIcon.setVisibility(View.GONE);
        } else {
            viewHolder.favoriteIcon.setVisibility(View.VISIBLE);
            viewHolder.favoriteIcon.setImageDrawable(favoriteDrawable);
        }
        viewHolder.descriptionView.setText(fragment.getContactDescription(entry));

        // The letter icon takes its letters from the same best available description used for the
        // title.
        String text = Contact.getBestAvailableDescription(entry);
        ((MaterialLetterIcon) viewHolder.letterIcon.b).setLetter(text);

        ColorGenerator colorGenerator = ColorGenerator.DEFAULT;
        // The same text always gets the same colour: index = |hashCode % colorCount|, so a hash of
        // -7 with 5 colours picks 2. Null text takes the first colour.
        List<Integer> list = colorGenerator.colors;
        ((MaterialLetterIcon) viewHolder.letterIcon.b).setShapeColor(
                text == null
                        ? list.get(0)
                        : list.get(Math.abs(text.hashCode() % colorGenerator.colorCount))
        );

        String uri = entry.getContactUri().toString();
        // Contact-provider URIs are resolved on a background thread by ContactPhotoTask against
        // the main disk cache. The URI goes into the view's tag first, so the view records which
        // contact it was last bound to. Any other URI is handed straight to Fresco.
        if (uri.startsWith("content://com.android.contacts/contacts/")) {
            SimpleCacheKey request = new SimpleCacheKey(uri);
            ImagePipelineFactory pipelineFactory = ImagePipelineFactory.getInstance();
            Preconditions.checkNotNull(pipelineFactory, "ImagePipelineFactory was not initialized!");
            FileCache cache = pipelineFactory.getMainFileCache();
            viewHolder.imageView.setTag(uri);
            BackgroundExecutor.execute(
                    "FrescoHelper - setImageURIWithContactFix",
                    new ContactPhotoTask(uri, request, cache, viewHolder.imageView),
                    false
            );
        } else {
            viewHolder.imageView.setImageURI(uri);
        }

        // The fragment may return a different view, and both the background and the return value
        // use whatever it returns.
        convertView = fragment.bindContact(entry, convertView, viewHolder);

        // EvenChecker reports whether the position is even: position 4 is even and 5 is not.
        RowStyle.setAlternatingBackground(
                convertView
                , new EvenChecker(position)
        );
        return convertView;
    }
}
