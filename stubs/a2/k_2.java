package a2;

import androidx.viewpager2.widget.ViewPager2;

/** Stand-in for ViewPager2's accessibility provider: x its pager; compile-only, never made at run time. */
public class k_2 {
    public ViewPager2 x;
}
