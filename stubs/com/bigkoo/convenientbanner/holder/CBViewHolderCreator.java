// Stands in for ConvenientBanner's CBViewHolderCreator (com.bigkoo:convenientbanner), which the
// registry does not serve: gives the banner a fresh holder for each page.
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<H> {

    H createHolder();
}
