/*
 * Wraps the app's server calls behind one shared instance. Each request method posts to a fixed
 * endpoint through a single HttpUtils obtained from HttpHelper, attaching a RequestParams filled
 * from its arguments where it has any, and hands the String response to a RequestCallBack without
 * reading it. init must run once before any request, since it supplies that HttpUtils and the
 * device code that phone and third-party logins attach. Session state lives in HttpHelper's shared
 * cookie store: getSessionId reads the PHPSESSID cookie from it and clearSession empties it.
 */
package com.welvolio.app.network;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.welvolio.app.apps.AppContext;
import com.welvolio.app.util.HttpHelper;

import org.apache.http.cookie.Cookie;

/**
 * 
 *@ClassName ApiClient
 *@Description 网络请求
 */
public class ApiClient {
	public Context context;
	/**
	 * Null until init runs, and every request method calls send on it, so no request can be made
	 * before init.
	 */
	private HttpUtils httpUtils;
	/**
	 * Read from AppContext in init; loginByPhone and loginByThirdPlatform send it, while
	 * visitorLogin sends its own deviceCode argument instead.
	 */
	private String deviceCode;
	
	// 本地保存的sessionID
	private static String sessionId;

	private static ApiClient instance = null;

	/**
	 * Creates the shared instance on the first call and returns the same object afterwards; its
	 * fields stay unset until init is called on it.
	 */
	public static ApiClient getInstance() {
		if (instance == null) {
			instance = new ApiClient();
		}
		return instance;
	}

	/**
	 * Must be called before any request; it casts the application context to AppContext, so the
	 * app's Application class has to be AppContext or the cast throws ClassCastException.
	 */
	public void init(Context context) {
		this.context = context;
		httpUtils = HttpHelper.getHttpUtils(context);
		deviceCode = ((AppContext) context.getApplicationContext()).getDeviceCode();
	}

	/***
	 * 清除掉缓存的会话
	 */
	public void clearSession() {
		// sessionId is reset only when the store exists; with no store there are no cookies to
		// clear and the cached id is left as it was.
		if (HttpHelper.cookieStore != null) {
			HttpHelper.cookieStore.clear();
			sessionId = "";
		}
	}

	/***
	 * 获取当前缓存在本地的HttpClient会话id
	 * 
	 * @return HttpClient会话id，一般是PHPSESSID，没有则返回null
	 */
	public String getSessionId() {
		// Scans the shared store for a cookie named PHPSESSID and caches the first match in the
		// static sessionId before returning it; HttpHelper.cookieStore is used without a null
		// check, so it must already be set.
		for (Cookie cookie : HttpHelper.cookieStore.getCookies()) {
			if ("PHPSESSID".equals(cookie.getName())) {
				sessionId = cookie.getValue();
				return sessionId;
			}
		}
		// Reached when no cookie has that name; the cached sessionId keeps whatever value it held
		// before.
		return null;
	}

	/**
	 * 获取手机验证码
	 * 
	 * @param mobile
	 * @param callback
	 */
	public void getVerifyCode(String mobile, RequestCallBack<String> callback) {
		// Every request method follows this shape: a fresh RequestParams per call, values passed
		// to d under the server's field names, then send, whose outcome reaches the caller only
		// through the callback, since the method returns nothing.
		RequestParams requestParams = new RequestParams();
		requestParams.d("mobile", mobile);
		httpUtils.send(HttpMethod.POST,
				"http://app-server.example/Home/Register/getVerifyCode", requestParams, callback);
	}

	/***
	 * 校验手机验证码是否正确
	 * 
	 * @param mobile
	 * @param verifiedCode
	 * @param callback
	 */
	public void checkVerifyCode(String mobile, String verifiedCode,
			RequestCallBack<String> callback) {
		RequestParams requestParams = new RequestParams();
		requestParams.d("mobile", mobile);
		// The key is verified_code, the same one finishRegister and resetNewPassword use, so all
		// three must change together if the server renames it.
		requestParams.d("verified_code", verifiedCode);
		httpUtils.send(HttpMethod.POST,"http://app-server.example/Home/Register/checkVerifyCode",
				requestParams, callback);
	}

	/***
	 * 完成注册
	 * 
	 * @param mobile
	 * @param username
	 * @param password
	 * @param avatarTmpFile
	 * @param verifiedCode
	 * @param callback
	 */
	public void finishRegister(String mobile, String username,
			String password, String avatarTmpFile, String verifiedCode,
			RequestCallBack<String> callback) {
		RequestParams requestParams = new RequestParams();
		requestParams.d("name", username);
		requestParams.d("mobile", mobile);
		requestParams.d("password", password);
		// The avatar goes out as the text in avatarTmpFile under avatar_file, not as file content;
		// alterUserInfo uses the same key.
		requestParams.d("avatar_file", avatarTmpFile);
		requestParams.d("verified_code", verifiedCode);
		httpUtils.send(HttpMethod.POST,"http://app-server.example/Home/Register/finishRegister", requestParams,
				callback);
	}

	/**
	 * 忘记密码
	 * @param mobile
	 * @param callBack
	 */
	public void forgetPassword(String mobile, RequestCallBack<String> callBack) {
		RequestParams requestParams = new RequestParams();
		requestParams.d("mobile", mobile);
		httpUtils.send(HttpMethod.POST,"http://app-server.example/Home/Register/forgetPassword", requestParams,
				callBack);
	}

	/***
	 * 重置新的密码
	 * 
	 * @param mobile
	 * @param verifiedCode
	 * @param newPwd
	 * @param callback
	 */
	public void resetNewPassword(String mobile, String verifiedCode,
			String newPwd, RequestCallBack<String> callback) {
		RequestParams requestParams = new RequestParams();
		requestParams.d("mobile", mobile);
		requestParams.d("verified_code", verifiedCode);
		requestParams.d("password", newPwd);
		httpUtils.send(HttpMethod.POST,"http://app-server.example/Home/Register/resetNewPassword", requestParams,
				callback);
	}

	/***
	 * 游客登录
	 * 
	 * @param deviceCode
	 * @param callback
	 */
	public void visitorLogin(String deviceCode, RequestCallBack<String> callback) {
		RequestParams requestParams = new RequestParams();
		requestParams.d("device_code", deviceCode);
		// Sends the deviceCode argument, not the field filled by init, and labels the platform as
		// Android with a capital A.
		requestParams.d("device_type", "Android");
		httpUtils.send(HttpMethod.POST,"http://app-server.example/Home/Login/visitorLogin", requestParams, callback);
	}

	/***
	 * 手机登录，使用手机号
	 * 
	 * @param mobile
	 * @param password
	 * @param callback
	 */
	public void loginByPhone(String mobile, String password,
			RequestCallBack<String> callback) {
		RequestParams requestParams = new RequestParams();
		requestParams.d("mobile", mobile);
		requestParams.d("password", password);
		// Attaches the device code captured in init, so a login before init sends whatever
		// deviceCode holds, null by default.
		requestParams.d("device_code", deviceCode);
		requestParams.d("device_type", "Android");
		httpUtils.send(HttpMethod.POST,"http://app-server.example/Home/Login/loginByPhone", requestParams, callback);
	}

	/***
	 * 第三方平台登录
	 * 
	 * @param socialId
	 * @param accessToken
	 * @param socialUsername
	 * @param socialAvatar
	 * @param gender
	 * @param platform
	 * @param callback
	 */
	public void loginByThirdPlatform(String socialId, String accessToken,
			String socialUsername, String socialAvatar, String gender,
			String platform, RequestCallBack<String> callback) {
		RequestParams requestParams = new RequestParams();
		requestParams.d("gender", gender);
		requestParams.d("social_id", socialId);
		requestParams.d("platform", platform);
		// The device code travels under device_id here, while loginByPhone and visitorLogin send
		// it as device_code.
		requestParams.d("device_id", deviceCode);
		requestParams.d("social_username", socialUsername);
		requestParams.d("access_token", accessToken);
		requestParams.d("social_avatar", socialAvatar);
		httpUtils.send(HttpMethod.POST,"http://app-server.example/Home/Login/loginByThirdPlatform", requestParams,
				callback);
	}

	/***
	 * 退出登录
	 * 
	 * @param handler
	 */
	public void logout(RequestCallBack<String> handler) {
		// Posts with no parameters and leaves the local cookie store untouched; clearSession has
		// to be called separately to drop the stored session.
		httpUtils.send(HttpMethod.POST,"http://app-server.example/Home/Login/logout", handler);
	}

	/***
	 * 绑定消息推送token，告诉服务器是哪个用户的哪个设备可以接收推送消息
	 * 
	 * @param baiduChannelId
	 * @param baiduUserId
	 * @param device_id
	 * @param callBack
	 */
	public void bindingDeviceToken(String baiduChannelId, String baiduUserId,
			String device_id, RequestCallBack<String> callBack) {
		RequestParams requestParams = new RequestParams();
		// The device_id argument is sent under device_code, and device_type here is lowercase
		// android, unlike the login calls.
		requestParams.d("device_code", device_id);
		requestParams.d("device_type", "android");
		requestParams.d("baidu_user_id", baiduUserId);
		requestParams.d("baidu_channel_id", baiduChannelId);
		httpUtils.send(HttpMethod.POST,"http://app-server.example/Home/Login/bindingDeviceToken",
				requestParams, callBack);
	}

	/***
	 * 获取文章详情
	 * 
	 * @param articleId
	 * @param handler
	 */
	public void getArticleInfo(String articleId, final RequestCallBack<String> handler) {
		RequestParams requestParams = new RequestParams();
		// getArticleDetail below posts to the same endpoint with the same single article_id key,
		// so the two methods send identical requests.
		requestParams.d("article_id", articleId);
		httpUtils.send(HttpMethod.POST,"http://app-server.example/Home/Article/getArticleInfo", requestParams,
				handler);
	}

	/**
	 * 获取首页新闻列表
	 * 
	 * @param channelId
	 * @param channelName       
	 * @param articleId
	 * @param refreshType
	 * @param handler
	 */
	public void getNewsList(String channelId, String channelName,
			String articleId, String refreshType,
			final RequestCallBack<String> handler) {
		RequestParams requestParams = new RequestParams();
		requestParams.d("channel_id", channelId);
		requestParams.d("channel_name", channelName);
		// All four values are passed as given, with no check or default here, so a null articleId
		// or refreshType is handed to d unchanged.
		requestParams.d("article_id", articleId);
		requestParams.d("refresh_type", refreshType);
		httpUtils.send(HttpMethod.POST,"http://app-server.example/Home/Article/getNewsList", requestParams,
				handler);
	}

	/***
	 * 获取文章详情
	 * 
	 * @param articleId
	 * @param callBack
	 */
	public void getArticleDetail(String articleId,
			final RequestCallBack<String> callBack) {
		RequestParams requestParams = new RequestParams();
		// Same request as getArticleInfo; changing the endpoint or key in one does not change the
		// other.
		requestParams.d("article_id", articleId);
		httpUtils.send(HttpMethod.POST,"http://app-server.example/Home/Article/getArticleInfo", requestParams,
				callBack);
	}

	/***
	 * 获取关联文章
	 * 
	 * @param articleId
	 * @param handler
	 */
	public void getRelatedArticle(String articleId,
			final RequestCallBack<String> handler) {
		RequestParams requestParams = new RequestParams();
		requestParams.d("article_id", articleId);
		httpUtils.send(HttpMethod.POST,"http://app-server.example/Home/Article/getRelatedArticle", requestParams,
				handler);
	}

	/***
	 * 对文章进行评论
	 * 
	 * @param commentContent
	 * @param articleId
	 * @param handler
	 */
	public void commentArticle(String commentContent, String articleId,
			final RequestCallBack<String> handler) {
		RequestParams requestParams = new RequestParams();
		requestParams.d("content", commentContent);
		requestParams.d("article_id", articleId);
		httpUtils.send(HttpMethod.POST,"http://app-server.example/Home/Article/commentArticle", requestParams,
				handler);
	}

	/***
	 * 获取文章下的所有评论
	 * 
	 * @param articleId
	 * @param handler
	 */
	public void getArticleCommentList(String articleId,
			final RequestCallBack<String> handler) {
		RequestParams requestParams = new RequestParams();
		requestParams.d("article_id", articleId);
		httpUtils.send(HttpMethod.POST,"http://app-server.example/Home/Article/getArticleCommentList", requestParams,
				handler);
	}

	/**
	 * 收藏文章
	 * 
	 * @param articleId
	 * @param isCollect
	 * @param handler
	 */
	public void collectArticle(String articleId, Boolean isCollect,
			final RequestCallBack<String> handler) {
		RequestParams requestParams = new RequestParams();
		requestParams.d("article_id", articleId);
		// isCollect is a boxed Boolean and is unboxed here, so a null argument throws
		// NullPointerException; true is sent as 1 and false as 0.
		requestParams.d("is_collect", isCollect ? "1" : "0");
		httpUtils.send(HttpMethod.POST,"http://app-server.example/Home/Article/collectArticle", requestParams,
				handler);
	}

	/***
	 * 举报文章
	 * 
	 * @param articleId
	 * @param reason
	 * @param callBack
	 */
	public void reportArticle(String articleId, String reason,
			final RequestCallBack<String> callBack) {
		RequestParams requestParams = new RequestParams();
		requestParams.d("article_id", articleId);
		requestParams.d("reason", reason);
		httpUtils.send(HttpMethod.POST,"http://app-server.example/Home/Behavior/reportArticle", requestParams,
				callBack);
	}

	/***
	 * 获取我的收藏文章列表
	 * 
	 * @param page
	 * @param callBack
	 */
	public void getMyCollectionArticleList(int page,
			final RequestCallBack<String> callBack) {
		RequestParams requestParams = new RequestParams();
		// The int page becomes text, for example page 3 is sent as the string 3; no bounds are
		// checked, so zero or negative pages go out as they are.
		requestParams.d("page", String.valueOf(page));
		httpUtils.send(HttpMethod.POST,"http://app-server.example/Home/Article/getMyCollectionArticleList", requestParams,
				callBack);
	}

	/***
	 * 不喜欢该文章
	 * 
	 * @param articleId
	 * @param callBack
	 */
	public void dislikeArticle(String articleId,
			final RequestCallBack<String> callBack) {
		RequestParams requestParams = new RequestParams();
		requestParams.d("article_id", articleId);
		httpUtils.send(HttpMethod.POST,"http://app-server.example/Home/Behavior/dislikeArticle", requestParams,
				callBack);
	}
	
	/***
	 * 赞一下文章
	 * @param articleId
	 * @param callBack
	 */
	public void diggArticle(String articleId,
			final RequestCallBack<String> callBack) {
		RequestParams requestParams = new RequestParams();
		requestParams.d("article_id", articleId);
		httpUtils.send(HttpMethod.POST,"http://app-server.example/Home/Behavior/diggArticle", requestParams,
				callBack);
	}
	
	/***
	 * 踩一下文章
	 * @param articleId
	 * @param callBack
	 */
	public void buryArticle(String articleId,
			final RequestCallBack<String> callBack) {
		RequestParams requestParams = new RequestParams();
		requestParams.d("article_id", articleId);
		httpUtils.send(HttpMethod.POST,"http://app-server.example/Home/Behavior/buryArticle", requestParams,
				callBack);
	}

	/***
	 * 获取热门搜索关键字列表
	 * 
	 * @param callBack
	 */
	public void getHotSearchKeywords(final RequestCallBack<String> callBack) {
		// Posts with no parameters; only the endpoint selects what comes back.
		httpUtils.send(HttpMethod.POST,"http://app-server.example/Home/Search/getHotSearchKeywords", callBack);
	}

	/**
	 * 根据查询关键词查询用户可以订阅的频道列表
	 * 
	 * @param search_words
	 * @param callBack
	 */
	public void searchChannel(String search_words,
			final RequestCallBack<String> callBack) {
		RequestParams requestParams = new RequestParams();
		requestParams.d("search_words", search_words);
		httpUtils.send(HttpMethod.POST,"http://app-server.example/Home/Search/searchChannel", requestParams,
				callBack);
	}

	/***
	 * 搜索文章
	 * 
	 * @param search_words
	 * @param page
	 * @param callBack
	 */
	public void searchArticle(String search_words, int page,
			final RequestCallBack<String> callBack) {
		RequestParams requestParams = new RequestParams();
		requestParams.d("search_words", search_words);
		// Same page conversion as getMyCollectionArticleList, sent alongside the search words.
		requestParams.d("page", String.valueOf(page));
		httpUtils.send(HttpMethod.POST,"http://app-server.example/Home/Search/searchArticle", requestParams,
				callBack);
	}

	/***
	 * 更改用户基本信息
	 * 
	 * @param userAvatarFilename
	 * @param nickname
	 * @param signature
	 * @param callBack
	 */
	public void alterUserInfo(String userAvatarFilename, String nickname,
			String signature, final RequestCallBack<String> callBack) {
		RequestParams requestParams = new RequestParams();
		// The avatar is sent as a file name string under avatar_file, the same key finishRegister
		// uses.
		requestParams.d("avatar_file", userAvatarFilename);
		requestParams.d("nickname", nickname);
		requestParams.d("signature", signature);
		httpUtils.send(HttpMethod.POST,"http://app-server.example/Home/User/alterUserInfo", requestParams,
				callBack);
	}

	/***
	 * 获取用户的所有帐号绑定情况
	 * 
	 * @param callBack
	 */
	public void getBindingList(final RequestCallBack<String> callBack) {
		// Posts with no parameters.
		httpUtils.send(HttpMethod.POST,"http://app-server.example/Home/Login/bindingList", callBack);
	}

	/***
	 * 绑定手机号码
	 * 
	 * @param mobile
	 * @param verifyCode
	 * @param callBack
	 */
	public void bindingMobile(String mobile, String verifyCode,
			final RequestCallBack<String> callBack) {
		RequestParams requestParams = new RequestParams();
		requestParams.d("mobile", mobile);
		// The verification code is sent under the password key.
		requestParams.d("password", verifyCode);
		httpUtils.send(HttpMethod.POST,"http://app-server.example/Home/Login/bindingMobile", requestParams,
				callBack);
	}

	/**
	 * 绑定第三方账号
	 * @param device_id
	 * @param social_id
	 * @param access_token
	 * @param platform
	 * @param social_avatar
	 * @param social_username
	 * @param gender
	 * @param callBack
	 */
	public void bindingThird(String device_id, String social_id,
			String access_token, String platform, String social_avatar,
			String social_username, String gender,
			final RequestCallBack<String> callBack) {
		RequestParams requestParams = new RequestParams();
		// Same fields as loginByThirdPlatform, but the device id comes from the caller's argument
		// rather than the field filled by init.
		requestParams.d("device_id", device_id);
		requestParams.d("social_id", social_id);
		requestParams.d("access_token", access_token);
		requestParams.d("platform", platform);
		requestParams.d("social_avatar", social_avatar);
		requestParams.d("social_username", social_username);
		requestParams.d("gender", gender);
		httpUtils.send(HttpMethod.POST,"http://app-server.example/Home/Login/bindingThird", requestParams,
				callBack);
	}

	/***
	 * 解绑其他帐号
	 * 
	 * @param unbindPlatform
	 * @param callBack
	 */
	public void unbind(String unbindPlatform,
			final RequestCallBack<String> callBack) {
		RequestParams requestParams = new RequestParams();
		// The key is the camelCase unbindPlatform, unlike the snake_case keys the other methods
		// send.
		requestParams.d("unbindPlatform", unbindPlatform);
		httpUtils.send(HttpMethod.POST,"http://app-server.example/Home/Login/unbind", requestParams,
				callBack);
	}

	/***
	 * 获取当前用户订阅的所有频道的列表
	 * 
	 * @param callBack
	 */
	public void getMyChannel(final RequestCallBack<String> callBack) {
		// Posts with no parameters.
		httpUtils.send(HttpMethod.POST,"http://app-server.example/Home/Channel/getMyChannel", callBack);
	}

	/***
	 * 同步当前用户的频道
	 * 
	 * @param channelInfoJsonString
	 */
	public void syncMyChannel(String channelInfoJsonString) {
		RequestParams requestParams = new RequestParams();
		// Takes no callback: the result goes to a ChannelSyncCallback that ignores both success
		// and failure, so the caller never learns whether the sync reached the server.
		requestParams.d("channel_info", channelInfoJsonString);
		httpUtils.send(HttpMethod.POST,"http://app-server.example/Home/Channel/syncMyChannel", requestParams,
				new ChannelSyncCallback(this));
	}

	/***
	 * 订阅频道
	 * 
	 * @param channelName
	 * @param channelId
	 * @param callBack
	 */
	public void bookChannel(String channelName, String channelId,
			final RequestCallBack<String> callBack) {
		RequestParams requestParams = new RequestParams();
		requestParams.d("channel_name", channelName);
		requestParams.d("channel_id", channelId);
		// unbookChannel sends the same two keys to its own endpoint, so the two methods stay
		// symmetric.
		httpUtils.send(HttpMethod.POST,"http://app-server.example/Home/Channel/bookChannel", requestParams,
				callBack);
	}

	/***
	 * 退订频道
	 * 
	 * @param channelName
	 * @param channelId
	 * @param callBack
	 */
	public void unbookChannel(String channelName, String channelId,
			RequestCallBack<String> callBack) {
		RequestParams requestParams = new RequestParams();
		requestParams.d("channel_name", channelName);
		requestParams.d("channel_id", channelId);
		httpUtils.send(HttpMethod.POST,"http://app-server.example/Home/Channel/unbookChannel", requestParams,
				callBack);
	}
}
