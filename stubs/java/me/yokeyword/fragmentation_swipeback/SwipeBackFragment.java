package me.yokeyword.fragmentation_swipeback;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * Stand-in for the Fragmentation library's SwipeBackFragment: a SupportFragment. The swipe-to-close
 * gesture is not provided; the project's code uses the class only as a fragment type.
 */
public class SwipeBackFragment extends SupportFragment {
}
