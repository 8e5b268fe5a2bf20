package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.firebase.components.DependencyException;
import com.dorlavia.whistleme.free.MainActivity;
import com.dorlavia.whistleme.free.R;

import java.util.Objects;
import java.util.Set;

/**
 * Fields are plain Objects whose runtime types depend on how the instance was set up. Each method
 * casts them to what it needs, so calling a method on an instance built another way throws
 * ClassCastException.
 */
public final class DependencyRegistry implements CancelCallback,ComponentLookup{

    public static DependencyRegistry instance;

    public Object  layoutContainer;
    public Object componentsByType;
    public Object componentSets;

    public Object  typeface;

    /**
     * Builds a char table holding one code point per metadata entry, and registers each entry in
     * componentSets.
     */
    public DependencyRegistry(Typeface typeface, MetadataList metadata) {
        this.typeface = typeface;
        componentsByType = metadata;
        componentSets = new MetadataNode(1024);
        // Length of the vector stored in field 6 of the metadata table
        int vectorOffset = metadata.offset(6);
        int count;
        // Offset 0 means the field is absent, so the count is 0.
        if (vectorOffset != 0) {
            // The stored int is relative to its own position: a field at 100 holding 20 puts the
            // vector at 120, whose first int is the element count.
            int fieldPos = vectorOffset + metadata.position;
            int vectorPos = metadata.buffer.getInt(fieldPos) + fieldPos;
            count = metadata.buffer.getInt(vectorPos);
        } else {
            count = 0;
        }
        // Two chars per entry leave room for any code point as a surrogate pair; entry i starts at
        // i*2. Three entries need 6 chars.
        layoutContainer = new char[count * 2];
        // Reads the same field again, so length always equals count.
        int listOffset = metadata.offset(6);
        int length;
        if (listOffset != 0) {
            int fieldPos = listOffset + metadata.position;
            int vectorPos = metadata.buffer.getInt(fieldPos) + fieldPos;
            length = metadata.buffer.getInt(vectorPos);
        } else {
            length = 0;
        }
        for (int index = 0; index < length; index++) {
            EmojiEntry entry = new EmojiEntry(this, index);
            MetadataItem item = entry.getItem();
            int idOffset = item.offset(4);
            // An absent id field gives code point 0.
            int codepoint = idOffset != 0 ? item.buffer.getInt(idOffset + item.position) : 0;
            int charIndex = index * 2;
            // Writes one or two chars; a code point that fits in one char leaves the second slot
            // as '\0'. An invalid code point throws IllegalArgumentException.
            Character.toChars(codepoint, (char[]) layoutContainer, charIndex);
            // An entry with no code points aborts construction.
            if (entry.getCodepointsLength() <= 0) {
                throw new IllegalArgumentException("invalid metadata codepoint length");
            }
            // end is the last code point index, so a length of 1 gives 0.
            int end = entry.getCodepointsLength() - 1;
            ((MetadataNode) componentSets).put(entry, 0, end);
        }
    }

    /**
     * Lazy singleton under the class lock. The first caller's context and service are kept; later
     * arguments are ignored.
     */
    public static synchronized DependencyRegistry getInstance( Context context,TaskExecutor versionInfoService) {
        if (instance == null) {
            DependencyRegistry tmp = new DependencyRegistry();
            // The application context is used so the trackers do not hold the shorter-lived
            // context that was passed in.
            Context appContext = context.getApplicationContext();

            tmp.componentsByType = new BatteryChargingTracker(appContext,versionInfoService);
            tmp.layoutContainer = new BatteryNotLowTracker(appContext,versionInfoService);
            tmp.componentSets = new NetworkStateTracker(appContext,versionInfoService);
            tmp.typeface = new StorageNotLowTracker(appContext,versionInfoService);


            // Published only after all four fields are set.
            instance = tmp;
        }

        return instance;

    }


    public DependencyRegistry() {
    }


    public Set  getComponents( Class  type) {
        return getQualifiedSet(QualifiedType.of(type));
    }

    /**
     * Throws DependencyException unless the type is declared in componentsByType; otherwise
     * delegates to typeface. EventPublisher requests return a new RestrictedPublisher instead of
     * the delegate's instance.
     */
    @Override
    public Object get(Class type) {
        QualifiedType ze = QualifiedType.of(type);
        Set set = (Set)componentsByType;
        if (!set.contains(ze)) {
            throw new DependencyException("Attempting to request an undeclared dependency " + type + ".");
        }

        Object c = ((ComponentLookup)typeface).get(type);
        if (type.equals(EventPublisher.class)) {
            c = (EventPublisher) c;
            return new RestrictedPublisher();
        }
        return c;
    }

    /**
     * Set requests are checked against componentSets, not componentsByType.
     */
    @Override
    public Set getQualifiedSet(QualifiedType type) {
        Set set = (Set)componentSets;
        if (!set.contains(type)) {
            throw new DependencyException("Attempting to request an undeclared dependency Set<" + type + ">.");
        }

        return  ((ComponentLookup)typeface).getQualifiedSet(type);
    }

    /**
     * Here the fields hold a View, its parent ViewGroup and a callback. The animation is cleared
     * before the container ends the view's transition.
     */
    @Override
    public void onCancel() {
        View target = (View)componentsByType;
        target.clearAnimation();
        ViewGroup container = (ViewGroup)layoutContainer;
        container.endViewTransition(target);
        androidx.fragment.app.d callback =(androidx.fragment.app.d) componentSets;
        callback.a();
        if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
            Objects.toString((androidx.fragment.app.q) typeface);
        }


    }

    @Override
    public ComponentProvider getProvider(Class type) {
        return getQualifiedProvider(QualifiedType.of(type));
    }

   @Override
   public ComponentProvider getQualifiedProvider(QualifiedType type) {
        // Provider requests are checked against layoutContainer.
        Set set = (Set)layoutContainer;
        if (!set.contains(type)) {
            throw new DependencyException("Attempting to request an undeclared dependency Provider<" + type + ">.");
        }

        return  ((ComponentLookup)typeface).getQualifiedProvider(type);
    }

    @Override
    public Object getQualified(QualifiedType type) {
        Set set = (Set)componentsByType;
        if (!set.contains(type)) {
            throw new DependencyException("Attempting to request an undeclared dependency " + type + ".");
        }

        return  ((ComponentLookup)typeface).getQualified(type);
    }


    /**
     * Null forms are skipped. Each remaining form fills the width, with 5dp margins above and
     * below, inside a vertical group padded by 10dp, and the group is appended to layoutContainer.
     */
    public LinearLayout addGroup(LinearLayout... forms) {
        StyleSettings context =  Styles.current;
        LinearLayout layout = new LinearLayout(((MainActivity)componentsByType));
        layout.setBackgroundResource(R.drawable.shape_group);
        int p = Dimensions.dp(10);
        layout.setPadding(p,p,p,p);

        for (LinearLayout form : forms) {
            if (form == null) {
                continue;
            }
            LinearLayout.LayoutParams p2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            p2.setMargins(0,Dimensions.dp(5),0,Dimensions.dp(5));
            layout.addView(form, p2);
        }

        layout.setOrientation(LinearLayout.VERTICAL);
        ((LinearLayout)(this.layoutContainer)).addView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return layout;
    }

}
