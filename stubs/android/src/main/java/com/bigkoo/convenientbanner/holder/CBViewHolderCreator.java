// Stand-in for ConvenientBanner 2.0.x: CBViewHolderCreator.
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<Holder> {
    Holder createHolder();
}
