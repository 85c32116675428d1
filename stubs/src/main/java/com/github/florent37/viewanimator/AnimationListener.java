/*
 * Stand-in for florent37's ViewAnimator (not served): the start and stop callbacks of an animation.
 */
package com.github.florent37.viewanimator;

/** Holds the callback types that AnimationBuilder.onStart and onStop take. */
public interface AnimationListener {

    /** Runs when the animation starts. */
    interface Start {
        void onStart();
    }

    /** Runs when the animation ends. */
    interface Stop {
        void onStop();
    }
}
