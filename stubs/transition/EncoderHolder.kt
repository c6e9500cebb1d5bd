package transition

import com.bumptech.glide.request.transition.Transition

/**
 * Stand-in for the fade-in of Glide's ViewPropertyTransition: Glide's class takes its animator as a
 * constructor argument, and CallbackAdapter builds this with none. Fades the target view in.
 */
class EncoderHolder : Transition<Any> {
    override fun transition(current: Any, adapter: Transition.ViewAdapter): Boolean {
        adapter.view.alpha = 0f
        adapter.view.animate().alpha(1f)
        return false
    }
}
