/*
 * Subclassing TypeToken keeps the generic type CurrencyDataArray<AreaInfo> at runtime, so Gson can
 * parse the district response into that type.
 */
package com.talnonia.service.ui.login;

import com.talnonia.service.model.AreaInfo;
import com.talnonia.service.model.CurrencyDataArray;

class AreaListType extends com.google.gson.reflect.TypeToken<CurrencyDataArray<AreaInfo>> {

    final AreaListCallback callback;

    AreaListType(AreaListCallback callback) {
        this.callback = callback;
    }
}
