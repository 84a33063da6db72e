package com.qualeza.latte.ui.sku;

/**
 * Choices made in a SKU selector. position is the row (attribute) the choice was made in.
 */
public interface OnSkuListener {
    /**
     * A value was unchosen, so no complete SKU is chosen any more.
     */
    void onUnselected(int position, SkuAttribute unselectedAttribute);

    /**
     * A value was chosen but some attributes are still open.
     */
    void onSelect(int position, SkuAttribute selectAttribute);

    /**
     * Every attribute is chosen: this is the matching SKU.
     */
    void onSkuSelected(Sku sku);
}
