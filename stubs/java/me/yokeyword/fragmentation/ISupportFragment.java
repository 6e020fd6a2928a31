package me.yokeyword.fragmentation;

/**
 * Stand-in for the Fragmentation library's ISupportFragment: what SupportActivity and
 * SupportFragment ask of a hosted fragment.
 */
public interface ISupportFragment {

    /**
     * Called on back press, deepest visible fragment first. Returns true when the fragment has
     * handled it, so nobody above it is asked.
     */
    boolean onBackPressedSupport();

    /**
     * Called each time the fragment becomes visible to the user.
     */
    void onSupportVisible();
}
