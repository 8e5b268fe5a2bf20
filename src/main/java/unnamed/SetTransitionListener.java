/*
 * Listens on an Android transition. When the transition starts, it passes the stored transition
 * and the stored transition set, each with its own target list, to TransitionHelper.applyTargets,
 * with null as the third argument. When the transition ends, it removes itself from the transition
 * that fired. Cancel, pause and resume do nothing.
 */
package unnamed;

import java.util.ArrayList;

public final class SetTransitionListener implements android.transition.Transition.TransitionListener {

    public final TransitionHelper owner;
    public final android.transition.Transition transition;
    public final    ArrayList targets;
    public final android.transition.TransitionSet transitionSet;
    public final    ArrayList setTargets;

    public SetTransitionListener(final TransitionHelper owner, final android.transition.Transition transition, final ArrayList targets, final android.transition.TransitionSet transitionSet, final ArrayList setTargets) {
        this.owner = owner;
        this.transition = transition;
        this.targets = targets;
        this.transitionSet = transitionSet;
        this.setTargets = setTargets;
    }

    @Override
    public final void onTransitionStart(final android.transition.Transition transition) {
        // Either stored transition may be null, and each is checked on its own, so a missing one
        // does not skip the other.
        if (this.transition != null) {
            TransitionHelper.applyTargets(this.transition, this.targets, null);
        }

        if (this.transitionSet != null) {
            TransitionHelper.applyTargets(this.transitionSet, this.setTargets, null);
        }

    }

    @Override
    public final void onTransitionEnd(final android.transition.Transition transition) {
        // Unregistering on end means the start work runs once per registration rather than on
        // every later run of that transition.
        transition.removeListener(this);
    }

    @Override
    public final void onTransitionCancel(final android.transition.Transition transition) {
    }

    @Override
    public final void onTransitionPause(final android.transition.Transition transition) {
    }

    @Override
    public final void onTransitionResume(final android.transition.Transition transition) {
    }
}
