/*
 * Callback receiving a loaded TuiABean together with its FoxCustomerTm model.
 */
package com.seldadex.walking.utils.animutils;

import com.seldadex.walking.ui.main.bean.TuiABean;
import com.selbevia.midunovel.view.FoxCustomerTm;

public interface TuiALoadListener {

    void loadSuccess(TuiABean bean, FoxCustomerTm adModel);
}
