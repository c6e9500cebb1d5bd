package transition

import com.bumptech.glide.request.transition.Transition

/** Stand-in for Glide's view-property transition: fades the target view in. */
class EncoderHolder : Transition<Any> {
    override fun transition(current: Any, adapter: Transition.ViewAdapter): Boolean {
        adapter.view.alpha = 0f
        adapter.view.animate().alpha(1f)
        return false
    }
}
