/*
 * Sends Animator lifecycle events to handling chosen by a kind code, so one listener class can
 * serve many animated components. The kind set at construction decides the branch in each of the
 * four callbacks and what type target must be. A kind that a callback does not handle falls
 * through to the empty AnimatorListenerAdapter default. Kinds 0 and 3 do the same cleanup on
 * cancel and on end, so a cancelled animation leaves the same state as a finished one. Kind 2
 * forwards start and end to every listener registered on an AnimatedTarget.
 */
package app.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import widget.ActionBarOverlayLayout;

import behavior.HideBottomViewOnScrollBehavior;
import transformation.ExpandableTransformationBehavior;

import java.util.ArrayList;

import animation.AnimatedTarget;
import animation.TargetAnimationListener;

import java.util.Objects;
import app.textfield.IconAnimator;

import drawables.AnimatorHolder;

import progress.IndicatorAnimation;

import transitions.AnimationTask;

import widgets.LinkedButtonView;

public final class AnimatorCallback extends AnimatorListenerAdapter {

	public final int kind;
	public final Object target;

	/**
	 * The kind must match the target's type for every callback that handles that kind; otherwise
	 * the cast fails when the animation fires.
	 */
	public AnimatorCallback(int kind, Object target) {
		super();
		this.kind = kind;
		this.target = target;
	}
	@Override
	public final void onAnimationCancel(Animator animation) {
		int kind = this.kind;
		Object target = this.target;
		switch (kind) {
			case 0: {
				ActionBarOverlayLayout layout = (ActionBarOverlayLayout) target;
				// Kind 0 sets the layout's P to null and its D to false, and does the same in
				// onAnimationEnd.
				layout.P = null;
				layout.D = false;
				return;
			}
			case 3: {
				LinkedButtonView view = (LinkedButtonView) target;
				// Kind 3 re-enables the view and its linked view, which onAnimationStart disabled.
				view.setEnabled(true);
				view.linkedView.setEnabled(true);
				return;
			}
			default:
				super.onAnimationCancel(animation);
		}
	}
	@Override
	public final void onAnimationEnd(Animator animation) {
		int kind = this.kind;
		int index = 0;
		Object target = this.target;
		switch (kind) {
			case 0: {
				ActionBarOverlayLayout layout = (ActionBarOverlayLayout) target;
				layout.P = null;
				layout.D = false;
				return;
			}
			case 7: {
				AnimatorHolder holder = (AnimatorHolder) this.target;
				ValueAnimator valueAnimator = (ValueAnimator) holder.animator;
				// The holder's animator is cleared only if it is still this animation, so an
				// animator assigned later is kept.
				if (valueAnimator == animation) {
					holder.animator = null;
				}
				return;
			}
			case 9: {
					IconAnimator iconAnimator = (IconAnimator) target;
					// Kind 9 chains animations: when this one ends, the icon animator is prepared
					// and then started.
					iconAnimator.prepare();
					iconAnimator.animator.start();
					return;
				}
			case 3: {
				LinkedButtonView view = (LinkedButtonView) target;
				view.setEnabled(true);
				view.linkedView.setEnabled(true);
				return;
			}
			case 10: {
				((ExpandableTransformationBehavior) (Object) this.target).b = null;
				return;
			}
			case 1: {
				((AnimationTask) this.target).complete();
				// After completing the task, the listener removes itself, so later runs of the
				// same animator do not complete the task a second time.
				animation.removeListener(this);
				return;
			}
			case 2: {
				AnimatedTarget animated = (AnimatedTarget) target;
				// The listeners are copied before the loop, so a listener that changes the list
				// during its callback does not disturb the iteration.
				ArrayList arrayList = new ArrayList(animated.listeners);
				int count = arrayList.size();
				while (true) {
					if (index >= count) {
						return;
					}

					Object item = arrayList.get(index);
					TargetAnimationListener listener = (TargetAnimationListener) item;
					listener.onAnimationEnded((AnimatedTarget) target);
					++index;
				}
			}
			case 4: {
				((HideBottomViewOnScrollBehavior) (Object) this.target).h = null;
				return;
			}
			case 6: {
				Objects.requireNonNull(target);
				throw null;
			}
			default:
				super.onAnimationEnd(animation);
		}
	}
	@Override
	public final void onAnimationRepeat(Animator animation) {
		switch (this.kind) {
			case 8: {
				super.onAnimationRepeat(animation);
				IndicatorAnimation indicator = (IndicatorAnimation) this.target;
				// Kind 8 moves the index forward in a cycle on each repeat. With three values the
				// index goes 0, 1, 2, 0, and indexChanged is set each time.
				indicator.index = (indicator.index + 1) % indicator.spec.values.length;
				indicator.indexChanged = true;
				return;
			}
			default:
				super.onAnimationRepeat(animation);
		}
	}
	@Override
	public final void onAnimationStart(Animator animation) {
		int kind = this.kind;
		int index = 0;
		Object target = this.target;
		switch (kind) {
			case 5: {
				Objects.requireNonNull(this.target);
				throw null;
			}
			case 6: {
				Objects.requireNonNull(this.target);
				throw null;
			}
			case 3: {
				LinkedButtonView view = (LinkedButtonView) target;
				// Kind 3 disables both views while the animation runs, and onAnimationEnd or
				// onAnimationCancel enables them again.
				view.setEnabled(false);
				view.linkedView.setEnabled(false);
				return;
			}
			case 2: {
				AnimatedTarget animated = (AnimatedTarget) target;
				// Same copy-then-iterate pattern as in onAnimationEnd, but each listener is told
				// that the animation started.
				ArrayList arrayList = new ArrayList(animated.listeners);
				int count = arrayList.size();
				while (true) {
					if (index >= count) {
						return;
					}

					Object item = arrayList.get(index);
					TargetAnimationListener listener = (TargetAnimationListener) item;
					listener.onAnimationStarted((AnimatedTarget) this.target);
					++index;
				}
			}
			default:
				super.onAnimationStart(animation);
		}
	}
}
