package com.welvolio.app.account;

import android.os.Bundle;

import com.lidroid.xutils.c.c;
import com.lidroid.xutils.d.a.d;
import com.lidroid.xutils.d.e;
import com.welvolio.R;
import com.welvolio.app.bean.BaseResponse;
import com.welvolio.app.util.ToastUtil;

import java.io.IOException;

class RegisterCallback extends d<String> {
  final RegisterFragment owner;

  RegisterCallback(RegisterFragment owner) {
    this.owner = owner;
  }

  @Override
  public void a(e<String> stringResponseInfo) {
    try {
      BaseResponse response =
          BaseResponse.parse(stringResponseInfo.a);
      if (response.isSuccess()) {

        owner.nextFragment = new AvatarEditFragment();
        owner.transaction.a(R.anim.slide_in_right, R.anim.slide_out_left,
                R.anim.slide_in_left, R.anim.slide_out_right);
        owner.transaction.b(R.id.fragment_container, owner.nextFragment)
                .a((String) null).h();
        Bundle bundle = new Bundle();
        bundle.putString("mobile", owner.mobile);
        bundle.putString("verified_code", owner.code);
        owner.nextFragment.g(bundle);

      } else {
        ToastUtil.show(owner.q(), response.getMessage());
      }
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  @Override
  public void a(c error, String s) {
  }
}
