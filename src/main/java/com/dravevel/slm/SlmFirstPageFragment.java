// Home tab of the 赛里木 site build (MainActivity picks it only for that site); same page as FirstPageFragment.
package com.dravevel.slm;

import com.dravevel.fragment.FirstPageFragment;

public class SlmFirstPageFragment extends FirstPageFragment {
}
