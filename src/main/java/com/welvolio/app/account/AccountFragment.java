/*
 * Account settings screen: it shows the signed-in user's avatar, name and description, lets the
 * user edit them, bind or unbind a mobile number and three social platforms, and log out.
 * onCreateView injects the views, fills the four binding rows, requests their binding status and
 * loads the profile from the application's login response. Every server call goes through the
 * ApiClient singleton with a small callback object that receives this fragment. Each binding row's
 * hint text is the state the click handlers read to choose between binding and the unbind dialog.
 * A new avatar arrives in onActivityResult under request code 1 (a bitmap in the extras) or 2 (an
 * image URI), is shown rounded and is uploaded as an encoded string.
 */
package com.welvolio.app.account;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.welvolio.BindMobileActivity;
import com.welvolio.R;
import com.welvolio.app.apps.AppContext;
import com.welvolio.app.bean.LoginResponse;
import com.welvolio.app.network.ApiClient;
import com.welvolio.app.util.BitmapUtil;
import com.welvolio.app.util.ShareHelper;
import com.welvolio.app.util.StringUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMSocialService;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class AccountFragment extends Fragment {
	
	@ViewInject(R.id.bind_wexin_layout) private LinearLayout weixinBindLayout;
	@ViewInject(R.id.bind_qq_layout) private LinearLayout qqBindLayout;
	@ViewInject(R.id.bind_sina_layout) private LinearLayout sinaBindLayout;
	@ViewInject(R.id.bind_layout) LinearLayout bindLayout;
	@ViewInject(R.id.logout) private TextView logoutText;
	
	/**
	 * appContext, socialService and userInfo stay null until loadUserInfo runs from onCreateView,
	 * so the handlers that use them assume the view has already been created.
	 */
	AppContext appContext;
	private BitmapUtils bitmapUtils;
	
	// user head, name and desc
	@ViewInject(R.id.account_user_head) private LinearLayout userHeadLayout;
	@ViewInject(R.id.account_user_name) private LinearLayout userNameLayout;
	@ViewInject(R.id.account_user_desc) private LinearLayout userDescLayout;
	@ViewInject(R.id.account_head_image) ImageView headImage;
	@ViewInject(R.id.account_head_progress) private ProgressBar headProgress;
	@ViewInject(R.id.account_name_text) TextView nameText;
	@ViewInject(R.id.account_name_progress) private ProgressBar nameProgress;
	@ViewInject(R.id.account_desc_text) TextView descText;
	@ViewInject(R.id.account_desc_progress) private ProgressBar descProgress;
	@ViewInject(R.id.bind_mobile_layout) private LinearLayout mobileBindLayout;
	
	UMSocialService socialService = null;
	/**
	 * Request code for BindMobileActivity; onActivityResult below handles only codes 1 and 2, so a
	 * result under this code takes no action in this class.
	 */
	public static int REQUEST_CODE_BIND = 1023;
	
	/**
	 * Parallel to bindTitles and to the children of bindLayout, by position: 0 mobile, 1 weixin, 2
	 * qq, 3 sina. Both arrays hold four entries, so a fifth child in bindLayout would make
	 * setupBindItems throw ArrayIndexOutOfBoundsException.
	 */
	int[] bindIcons = {
			R.drawable.mine_login_phone,
			R.drawable.mine_login_weixin,
			R.drawable.mine_login_qq,
			R.drawable.mine_login_sina
	};
	int[] bindTitles = {
			R.string.ss_pname_mobile,
			R.string.ss_pname_weixin,
			R.string.ss_pname_qzone,
			R.string.ss_pname_weibo
	};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Defines the xml file for the fragment
        View view = LayoutInflater.from(getActivity())
            .inflate(R.layout.account_fragment, null);

        // Injection must come first because setupBindItems and loadUserInfo read the injected
        // fields, and the @OnClick handlers are wired up here as well.
        ViewUtils.inject(this, view);
        // bitmapUtils has to exist before loadUserInfo, which uses it to fetch a non-empty avatar
        // URL.
        bitmapUtils = BitmapUtil.getBitmapUtils(getActivity());
        setupBindItems();
        loadUserInfo();
        
		return view;
    }

	/**
	 * Fills each row by position with icon i and title i and gives every row the same starting
	 * hint. Only row 0 gets a listener on its change_password_btn, handled by
	 * SendCodeClickListener.
	 */
	private void setupBindItems() {
		for (int i = 0; i < bindLayout.getChildCount(); ++i) {
			View item = bindLayout.getChildAt(i);
			ImageView icon = (ImageView) item.findViewById(R.id.ss_icon);
			TextView name = (TextView) item.findViewById(R.id.ss_name);
			TextView info = (TextView) item.findViewById(R.id.ss_hint);
			icon.setImageResource(bindIcons[i]);
			name.setText(bindTitles[i]);
			info.setText(R.string.ss_hint_bind);
			if (i == 0) {
				item.findViewById(R.id.change_password_btn)
					.setOnClickListener(new SendCodeClickListener(this));
			}
		}
		
		// The status request starts only after the rows are filled; LoadStatusCallback receives
		// this fragment and handles the reply.
		loadBindStatus();
	}
	
	/**
	 * Needs a non-null login response from AppContext, because getAvatar is called on it without a
	 * check. It also creates socialService, which authorizePlatform depends on.
	 */
	private void loadUserInfo() {
        appContext = (AppContext) getActivity().getApplication();
        
        socialService = new ShareHelper(getActivity()).getSocialService();
        userInfo = appContext.getLoginResponse();
        
        // An empty avatar URL shows the bundled round default; otherwise bitmapUtils downloads the
        // image and HeadImageLoadCallback gets the load events.
        if (StringUtil.isEmpty(userInfo.getAvatar())) {
        	headImage.setImageResource(R.drawable.default_round_head);
        } else {
        	bitmapUtils.display(headImage, userInfo.getAvatar(), new HeadImageLoadCallback(this));  
        }
        
        // set name and desc
        nameText.setText(userInfo.getUsername());
        // An empty description falls back to the same fixed placeholder sentence that prefills the
        // description dialog.
        if (StringUtil.isEmpty(userInfo.getDescription())) {
        	descText.setText("这个人很懒，什么也没有留下！");
        } else {
        	descText.setText(userInfo.getDescription());
        }
	}
	
	/**
	 * Sends all three profile fields in one call. Every caller here passes only the avatar string
	 * and null for nickname and signature; BindAccountCallback handles the reply.
	 */
	private void updateUserInfo(String avatar, String nickname, String signature) {
		ApiClient.getInstance().alterUserInfo(avatar, nickname, signature,
				new BindAccountCallback(this));
	}
	
	private void loadBindStatus() {
		ApiClient.getInstance().getBindingList(new LoadStatusCallback(this));
	}
	
	/**
	 * type is both formatted into the ss_confirm_unbind message and handed, with the row, to
	 * UnbindDialogListener, which runs only on the positive button; the cancel button has no
	 * listener and only closes the dialog.
	 */
	private void showUnbindDialog(String type, View container) {
		AlertDialog.Builder builder;
		builder = new AlertDialog.Builder(getActivity());
		builder.setTitle(R.string.ss_hint)
			.setMessage(String.format(getResources().getString(R.string.ss_confirm_unbind), type))
			.setNegativeButton(R.string.account_btn_cancel, null)
			.setPositiveButton(R.string.account_btn_ok, new UnbindDialogListener(this, type, container));
		builder.show();
	}
	
	/**
	 * The hint text picks the action. Text exactly equal to account_account_click_bind counts as
	 * unbound and opens BindMobileActivity for a result; any other text, including the initial
	 * ss_hint_bind if it differs, opens the unbind dialog for "mobile".
	 */
	@OnClick(R.id.bind_mobile_layout)
	private void onMobileBindClick(View target) {
		TextView statusView = (TextView) mobileBindLayout.findViewById(R.id.ss_hint);
		if (getString(R.string.account_account_click_bind).equals(statusView.getText().toString())) {
			Intent intent = new Intent();
			intent.setClass(getActivity(), BindMobileActivity.class);
			startActivityForResult(intent, REQUEST_CODE_BIND);
			// overridePendingTransition takes effect only when it is called right after the
			// activity is started.
			getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
		} else {
			showUnbindDialog("mobile", mobileBindLayout);
		}
	}
	
	/**
	 * Same test as the mobile row: an unbound row starts SHARE_MEDIA.WEIXIN authorization, and a
	 * bound one asks to unbind "weixin".
	 */
	@OnClick(R.id.bind_wexin_layout)
	private void onWeixinBindClick(View target) {
		TextView statusView = (TextView) weixinBindLayout.findViewById(R.id.ss_hint);
		if (getString(R.string.account_account_click_bind).equals(statusView.getText().toString())) {
			authorizePlatform(SHARE_MEDIA.WEIXIN, weixinBindLayout);
		} else {
			showUnbindDialog("weixin", weixinBindLayout);
		}
	}
	
	/**
	 * Same pattern with SHARE_MEDIA.QQ and the unbind type "qq".
	 */
	@OnClick(R.id.bind_qq_layout)
	private void onQqBindClick(View target) {
		TextView statusView = (TextView) qqBindLayout.findViewById(R.id.ss_hint);
		if (getString(R.string.account_account_click_bind).equals(statusView.getText().toString())) {
			authorizePlatform(SHARE_MEDIA.QQ, qqBindLayout);
		} else {
			showUnbindDialog("qq", qqBindLayout);
		}
	}
	
	/**
	 * Same pattern with SHARE_MEDIA.SINA; the unbind type here is "sinaweibo", not the constant's
	 * name.
	 */
	@OnClick(R.id.bind_sina_layout)
	private void onSinaBindClick(View target) {
		TextView statusView = (TextView) sinaBindLayout.findViewById(R.id.ss_hint);
		if (getString(R.string.account_account_click_bind).equals(statusView.getText().toString())) {
			authorizePlatform(SHARE_MEDIA.SINA, sinaBindLayout);
		} else {
			showUnbindDialog("sinaweibo", sinaBindLayout);
		}
	}
	
	/**
	 * The dialog items come from account_avatar_type, and AvatarPickListener receives the chosen
	 * index.
	 */
	@OnClick(R.id.account_user_head)
	private void onAvatarClick(View target) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setItems(R.array.account_avatar_type, new AvatarPickListener(this));
		builder.create().show();
	}
	
	/**
	 * The input starts with the current username from userInfo; NameEditListener reads the edited
	 * text when the confirm button is pressed.
	 */
	@OnClick(R.id.account_user_name)
	private void onNameEditClick(View target) {
		final EditText input = new EditText(getActivity());
		input.setFocusable(true);
		input.setText(userInfo.getUsername());
		
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle(getString(R.string.ss_modify_username))
			.setMessage(R.string.ss_modify_tip)
			.setView(input)
			.setNegativeButton(getString((R.string.account_btn_cancel)), null);
		
		builder.setPositiveButton(getString(R.string.ss_modify_confirm),
				new NameEditListener(this, input));
		builder.show();
	}
	
	@OnClick(R.id.account_user_desc)
	private void onDescEditClick(View target) {
		final EditText input = new EditText(getActivity());
		// setHeight takes pixels, so the box is 100 px tall at any screen density; bottom gravity
		// keeps the text at the foot of the box.
		input.setHeight(100);
		input.setGravity(Gravity.BOTTOM);
		input.setFocusable(true);
		// Prefilled with the fixed placeholder sentence, not with the current description.
		input.setText("这个人很懒，什么也没有留下！");
		
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getString(R.string.account_desc_dialog_title))
        	.setView(input)
        	.setNegativeButton(getString((R.string.account_btn_cancel)), null);
	                        
		builder.setPositiveButton(getString((R.string.account_btn_ok)),
	                               new DescEditListener(this, input));
		builder.show();
	}
	
	/**
	 * Only starts the request; LogoutCallback handles everything after the reply.
	 */
	@OnClick(R.id.logout)
	private void onLogoutClick(View target) {
		ApiClient.getInstance().logout(new LogoutCallback(this));
	}
	
	/**
	 * Public entry for binding a mobile number with its verification code; OAuthBindingCallback is
	 * also given the account.
	 */
	public void updateAccount(String account, String verifyCode) {
		ApiClient.getInstance().bindingMobile(account, verifyCode, 
				new OAuthBindingCallback(this, account));
	}
	
	/**
	 * Hands the activity, the platform and a BindPlatformListener that holds the row to
	 * socialService, which stays null until loadUserInfo has run.
	 */
	private void authorizePlatform(SHARE_MEDIA platform, View container) {
		socialService.a(getActivity(), platform, new BindPlatformListener(this, container));
    }

    /**
     * Set in loadUserInfo; onNameEditClick reads the current username from it.
     */
    LoginResponse userInfo;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        FileOutputStream outputStream;
        String imagePath;
        // Code 1 carries a bitmap in the result extras and code 2 an image URI; any other code,
        // including REQUEST_CODE_BIND, is ignored, as is any result other than RESULT_OK.
        switch (requestCode) {
            case 1:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        // A RESULT_OK without data leaves the avatar unchanged.
                        if (data == null) {
                            return ;
                        }

                        //判断是否插入SD卡
                        if (!Environment.getExternalStorageState().equals(
                                Environment.MEDIA_MOUNTED)) {
                            Log.v("TestFile",
                                    "SD card is not avaiable/writeable right now.");
                            // Returning here, before the save, means the new avatar is neither
                            // shown nor uploaded.
                            return;
                        }

                        //获取返回的数据，这里是android自定义的Bitmap格式
                        Bitmap bm = (Bitmap) data.getExtras().get("data");
                        File file = new File("/sdcard/tuijian/");
                        // mkdirs returns false when the folder already exists; its result is
                        // ignored and the save goes ahead.
                        file.mkdirs();              // 创建文件夹
                        // The file name has one-second resolution, so two captures in the same
                        // second share a path and the second write replaces the first.
                        imagePath = file.getPath() + File.separator + createImageFileName();
                        outputStream = null;
                        try {
                            //要保存图片文件名
                            outputStream = new FileOutputStream(imagePath);
                            // Written as JPEG at quality 100. If the file can't be opened, only
                            // the stack trace is printed, and the display and upload below still
                            // run with the in-memory bitmap.
                            bm.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } finally {
                            // flush and close run in finally, and only when the stream was
                            // actually opened.
                            try {
                                if (outputStream != null) {
                                    outputStream.flush();
                                    outputStream.close();
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }

                        // set user avatar
                        headImage.setImageBitmap(BitmapUtil.toRoundBitmap(bm));
                        // The upload string is encoded from the unrounded bitmap; the rounded copy
                        // above is only for display.
                        avatarData = BitmapUtil.bitmapToString(bm);
                        // The upload starts right away, so the view shows the new image before the
                        // server replies.
                        updateUserInfo(avatarData, null, null);
                        break;
                }

                break;
            case 2:
                switch(resultCode) {
                    case Activity.RESULT_OK:
                        Uri uri = data.getData();
                        ContentResolver contentResolver = getActivity().getContentResolver();
                        // The query asks only for the DATA column, so column 0 of the result is
                        // that column.
                        Cursor cursor = contentResolver.query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
                        // The first row's data column is the file path. With no row, nothing changes.
                        if (!cursor.moveToFirst()) {
                            cursor.close();
                            break;
                        }
                        imagePath = cursor.getString(0);
                        cursor.close();
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inJustDecodeBounds = false;
                        // Decodes at roughly a tenth of each side, and the decoder may round the
                        // factor down to a power of two. For example, a 4000x3000 photo decoded at
                        // factor 8 becomes 500x375.
                        options.inSampleSize=10;
                        Bitmap realpic = BitmapFactory.decodeFile(imagePath,options);
                        // decodeFile returns null when the file can't be read or decoded; the
                        // avatar then stays as it was and nothing is uploaded.
                        if (realpic == null) {
                            break;
                        }
                        // Encoded from the sampled bitmap, so the server gets the reduced image,
                        // not the full file.
                        avatarData = BitmapUtil.bitmapToString(realpic);
                        headImage.setImageBitmap(BitmapUtil.toRoundBitmap(realpic));
                        updateUserInfo(avatarData, null, null);
                        break;
                }
                break;
        }
    }

    /**
     * Builds "IMG_" followed by eight date digits, "_", six time digits and ".jpg", 23 characters
     * in all, using the device's current time and default locale.
     */
    private String createImageFileName() {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
        return dateFormat.format(date) + ".jpg";
    }

    /**
     * The last avatar string built in onActivityResult; it is kept after the upload.
     */
    private String avatarData;
    String mobileAccount;
    String weixinAccount;
    String qqAccount;
    String sinaAccount;
    
    @Override
    public void onResume() {
        super.onResume();
        // Page name must match the one passed in onPause so the analytics start and end events
        // pair up; it is not the class name.
        com.umeng.analytics.MobclickAgent.onPageStart("AccountManagerFragment");
    }
    
	@Override
    public void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPageEnd("AccountManagerFragment");
    }
}
