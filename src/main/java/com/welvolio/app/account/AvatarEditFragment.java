/*
 * Final step of mobile sign-up: it collects a username, password and optional avatar and submits
 * them in one finishRegister call, together with the mobile number and verification code passed in
 * through the fragment arguments. initViews reads the arguments and turns the header's right text
 * into a finish button. onFinishClick checks the password and calls submitRegistration, whose
 * reply goes to ProfileLoginCallback. The avatar arrives under the same two request codes as on
 * the account screen, but its encoded string is only stored in avatarData and sent with the
 * registration. Each input has a clear button, handed to a ProfileClearWatcher.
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
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.welvolio.R;
import com.welvolio.app.network.ApiClient;
import com.welvolio.app.util.BitmapUtil;
import com.welvolio.app.util.ToastUtil;
import com.welvolio.app.widget.CircleImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class AvatarEditFragment extends Fragment {
	
	@ViewInject(R.id.back) private TextView backButton;
	@ViewInject(R.id.title) private TextView titleText;
	@ViewInject(R.id.right_text) private TextView rightText;
	
	@ViewInject(R.id.avatar) private CircleImageView avatarView;
	@ViewInject(R.id.username_input) private EditText usernameInput;
	@ViewInject(R.id.clear_name) private ImageView clearNameButton;
	@ViewInject(R.id.password_input) private EditText passwordInput;
	@ViewInject(R.id.clear_password) private ImageView clearPasswordButton;
	
	/**
	 * mobile and verifiedCode come from the arguments, username and password are reread from the
	 * inputs on each finish click, and avatarData stays null until an image is picked.
	 */
	String mobile;
	private String verifiedCode;
	private String username;
	String password;
	private String avatarData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Defines the xml file for the fragment
        View view = LayoutInflater.from(getActivity())
            .inflate(R.layout.mobile_finish_fragment, null);

        // Injection must run before initViews, which uses the injected header and input views.
        ViewUtils.inject(this, view);
        initViews();
		return view;
    }
    
    private void initViews() {
    	// INVISIBLE rather than GONE, so the back button still takes up its space in the header.
    	backButton.setVisibility(View.INVISIBLE);
    	rightText.setVisibility(View.VISIBLE);
    	rightText.setText(R.string.finish);
    	titleText.setText(R.string.mobile_setinfo_title);
    	
    	// getArguments() must be non-null. A missing "mobile" or "verified_code" key leaves that
    	// field null, and the null is passed on to finishRegister as it is.
    	mobile = getArguments().getString("mobile");
    	verifiedCode = getArguments().getString("verified_code");
    	
    	// Each input gets its own watcher, built with this fragment and that input's clear button.
    	bindClearButton(usernameInput, clearNameButton);
    	bindClearButton(passwordInput, clearPasswordButton);
    }
    
    @OnClick(R.id.right_text)
    public void onFinishClick(View target) {
    	// Only the password is checked; an empty username still reaches finishRegister.
    	username = usernameInput.getEditableText().toString();
    	password = passwordInput.getEditableText().toString();
    	
    	// TextUtils.isEmpty is true only for null or a zero-length string, so a password of only
    	// spaces passes.
    	if (TextUtils.isEmpty(password)) {
    		ToastUtil.show(getActivity(), "密码不能为空！");
    		return;
    	}
    	
    	submitRegistration();
    }
    
    /**
     * Bound to the profile_form view rather than to avatarView.
     */
    @OnClick(R.id.profile_form)
    public void onAvatarClick(View target) {
    	AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setItems(R.array.account_avatar_type, new AvatarPickListener(this));
        builder.create().show();
    }
    
    @OnClick(R.id.clear_name)
    public void onClearNameClick(View target) {
    	// Empties the field and hides its button at once; the attached watcher also sees this text
    	// change.
    	usernameInput.setText("");
    	clearNameButton.setVisibility(View.GONE);
    }
    
    @OnClick(R.id.clear_password)
    public void onClearPasswordClick(View target) {
    	passwordInput.setText("");
    	clearPasswordButton.setVisibility(View.GONE);
    }

    /**
     * avatarData is still null here if no image was picked.
     */
    private void submitRegistration() {
    	ApiClient.getInstance().finishRegister(mobile, username, password,
    			avatarData, verifiedCode, new ProfileLoginCallback(this));
    }
    
    private void bindClearButton(EditText editText, ImageView button) {
    	editText.addTextChangedListener(new ProfileClearWatcher(this, button));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        FileOutputStream outputStream;
        String imagePath;
        // Same handling as the account screen, except that nothing is uploaded: the image is shown
        // and kept in avatarData for submitRegistration.
        switch (requestCode) {
            case 1:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        if (data == null) {
                            return ;
                        }

                        //判断是否插入SD卡
                        if (!Environment.getExternalStorageState().equals(
                                Environment.MEDIA_MOUNTED)) {
                            Log.v("TestFile",
                                    "SD card is not avaiable/writeable right now.");
                            // Without mounted external storage this returns before the save, and
                            // avatarData keeps its previous value.
                            return;
                        }

                        //获取返回的数据，这里是android自定义的Bitmap格式
                        Bitmap bm = (Bitmap) data.getExtras().get("data");
                        File file = new File("/sdcard/tuijian/");
                        file.mkdirs();              // 创建文件夹
                        // Same folder and one-second name pattern as the account screen, so two
                        // captures in one second overwrite each other.
                        imagePath = file.getPath() + File.separator + createImageFileName();
                        outputStream = null;
                        try {
                            //要保存图片文件名
                            outputStream = new FileOutputStream(imagePath);
                            // A failed open only prints the stack trace; the bitmap below is still
                            // shown and encoded.
                            bm.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } finally {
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
                       avatarView.setImageBitmap(bm);
                        avatarData = BitmapUtil.bitmapToString(bm);
                        break;
                }

                break;
            case 2:
                switch(resultCode) {
                    case Activity.RESULT_OK:
                        Uri uri = data.getData();
                        ContentResolver contentResolver = getActivity().getContentResolver();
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
                        // Reduces each side by roughly ten, with the factor possibly rounded down
                        // to a power of two; a 4000x3000 file at factor 8 decodes to 500x375.
                        options.inSampleSize=10;
                        Bitmap realpic = BitmapFactory.decodeFile(imagePath,options);
                        // A null decode leaves both avatarView and avatarData as they were.
                        if (realpic == null) {
                            break;
                        }
                        avatarData = BitmapUtil.bitmapToString(realpic);
                        avatarView.setImageBitmap(realpic);
                        break;
                }
                break;
        }
    }

    /**
     * Returns "IMG_" plus eight date digits, "_", six time digits and ".jpg", based on the
     * device's current time.
     */
    private String createImageFileName() {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
        return dateFormat.format(date) + ".jpg";
    }
    
    @Override
    public void onResume() {
        super.onResume();
        // Keep this name, "MobileFinishFragment", equal to the one in onPause().
        com.umeng.analytics.MobclickAgent.onPageStart("MobileFinishFragment");
    }
    
	@Override
    public void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPageEnd("MobileFinishFragment");
    }
}
