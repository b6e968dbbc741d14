package com.talbetec.kundenfibel.purchasing;

import com.talbetec.kundenfibel.utils.DpsFragmentActivity;

/**
 * The base of activities that may purchase; no billing is in this code.
 */
public class PurchasingActivity extends DpsFragmentActivity {
}
