/*
 * Base for list item providers that render InfoStreamTypeInterface items; each provider records
 * whether it builds items for search or for the info feed, and the no-argument constructor picks
 * the feed.
 */
package com.syvibex.mproduct.InfoStream.adapter2;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.syvibex.mproduct.InfoStream.InfoStreamTypeInterface;

public abstract class AbstractBaseInfoStreamProvider extends BaseItemProvider<InfoStreamTypeInterface> {

    protected ProviderModel mProviderModel; // 根据不同来源创建item

    public AbstractBaseInfoStreamProvider() {
        this(ProviderModel.INFO);
    }

    public AbstractBaseInfoStreamProvider(ProviderModel providerModel) {
        mProviderModel = providerModel;
    }

    public enum ProviderModel {
        SEARCH,
        INFO
    }

}
