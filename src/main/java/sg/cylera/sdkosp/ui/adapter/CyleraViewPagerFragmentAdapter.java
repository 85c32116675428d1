/*
 * Pages a ViewPager through a fixed list of fragment instances, taking each page title from a
 * parallel list at the same index.
 */
package sg.cylera.sdkosp.ui.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class CyleraViewPagerFragmentAdapter extends FragmentStatePagerAdapter {

    List<Fragment> fragmentList;
    List<String> titles;

    public CyleraViewPagerFragmentAdapter(@NonNull FragmentManager fm, List<Fragment> fragmentList, List<String> titles) {
        super(fm);
        this.titles = titles;
        this.fragmentList = fragmentList;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Returns the stored instance rather than creating a new fragment.
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        // The count comes from the fragment list alone, so titles needs at least as many entries
        // or getPageTitle throws for the later pages.
        return fragmentList.size();
    }

}
