/*
 * Handles the reply to checking the registration verification code. When the server accepts the
 * code, it moves to AvatarEditFragment on the back stack and passes the number and the checked
 * code under mobile and verified_code. A refusal or a network failure only shows a toast.
 */
package com.welvolio.app.account;

import android.os.Bundle;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.ResponseInfo;
import com.welvolio.R;
import com.welvolio.app.bean.BaseResponse;
import com.welvolio.app.util.ToastUtil;

import java.io.IOException;

class RegisterCallback extends RequestCallBack<String> {
  final RegisterFragment owner;

  RegisterCallback(RegisterFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onSuccess(ResponseInfo<String> stringResponseInfo) {
    try {
      BaseResponse response =
          BaseResponse.parse(stringResponseInfo.result);
      if (response.isSuccess()) {

        // Writes the owner's transaction and nextFragment fields, which is why RegisterFragment
        // keeps them package-visible.
        owner.nextFragment = new AvatarEditFragment();
        owner.transaction = owner.getFragmentManager().beginTransaction();
        owner.transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left,
                R.anim.slide_in_left, R.anim.slide_out_right);
        owner.transaction.replace(R.id.fragment_container, owner.nextFragment)
                .addToBackStack(null).commit();
        Bundle bundle = new Bundle();
        bundle.putString("mobile", owner.mobile);
        bundle.putString("verified_code", owner.code);
        owner.nextFragment.setArguments(bundle);

      } else {
        ToastUtil.show(owner.getActivity(), response.getMessage());
      }
    } catch (IOException e) {
      // If the reply cannot be parsed, an IOException is thrown and only printed, so there is no
      // toast and no navigation.
      e.printStackTrace();
    }
  }

  @Override
  public void onFailure(HttpException error, String s) {
    ToastUtil.show(owner.getActivity(), s);
  }
}
