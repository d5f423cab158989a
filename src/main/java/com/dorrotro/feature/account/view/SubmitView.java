/*
 * LoginView that also receives a NickNameEntity with an int flag through obtainImg.
 */
package com.dorrotro.feature.account.view;

import com.dorrotro.feature.account.repository.entity.NickNameEntity;

public interface SubmitView extends LoginView {


    void obtainImg(NickNameEntity data, int flag);
}
