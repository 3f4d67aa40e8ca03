/*
 * Presents the login screen and reports a successful login to the host activity through
 * LoginListener. onAttach requires the activity to implement that interface. onCreateView inflates
 * the form, shows or hides the QQ login area based on manifest meta-data, binds the button
 * listeners and then tries an automatic login from stored credentials. showLoginResult picks a
 * toast from the user's VIP level, saves the user in the app context and notifies the listener.
 */
package com.brabelio.exam.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brabelio.exam.R;
import com.brabelio.lib.bean.UserInfo;
import com.brabelio.lib.dao.ConfigDao;
import com.brabelio.lib.loader.QqLoginManager;
import com.brabelio.lib.loader.UserIdLoginTask;
import com.brabelio.lib.ui.BaseFragment;
import com.brabelio.lib.util.Logger;
import com.brabelio.lib.util.MetaDataUtils;
import com.brabelio.lib.util.StringUtils;
import com.brabelio.lib.util.ToastUtils;

@SuppressLint({ "ValidFragment", "NewApi" })
public class LoginFragment extends BaseFragment{
	private LinearLayout registButton;
	private LinearLayout submitButton;
	private LinearLayout qqLoginButton;
	EditText usernameInput;
	EditText passwordInput;
	protected Activity hostActivity;
	
	// Implemented by the host activity; onAttach enforces this.
	public interface LoginListener{
		void onLogin(UserInfo user);

		void onCancel();
	}
	
	LoginListener listener;
	private View rootView = null;
	
	@SuppressLint("NewApi")
	public final static Fragment newInstance() {
		return new LoginFragment();
	}
	
	@Override
	public void onAttach(Activity activity) {

		super.onAttach(activity);
		Logger.error("LoginFragment onAttach");
		
		try {
			listener = (LoginListener) activity;
			
		} catch (ClassCastException e) {
			// A host that does not implement LoginListener fails at attach time, with a message
			// naming the activity, rather than at the first callback.
			throw new ClassCastException(activity.toString()
					+ " must implement LoginFragmentListener");
		}
	}

	
	
	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		Logger.error("LoginFragment onCreateView");
		rootView = inflater.inflate(R.layout.login, container, false);
		
		hostActivity = this.getActivity();
		
		registButton = (LinearLayout) rootView.findViewById(R.id.btn_login_regist);
		submitButton = (LinearLayout) rootView.findViewById(R.id.btn_login_submit);
		usernameInput = (EditText) rootView.findViewById(R.id.input_username);
		passwordInput = (EditText) rootView.findViewById(R.id.input_password);
		qqLoginButton = (LinearLayout) rootView.findViewById(R.id.btn_qq_login);
		// The QQ area is hidden when the string form of the QQ_OAUTH_APPID meta-data is shorter
		// than four characters. For example, "123" hides it, while "1234" or anything longer shows
		// it.
		if (String.valueOf(MetaDataUtils.getMetaData(appContext, "QQ_OAUTH_APPID")).length()<4) {
			rootView.findViewById(R.id.layout_qq_login).setVisibility(View.GONE);
		}else {
			rootView.findViewById(R.id.layout_qq_login).setVisibility(View.VISIBLE);
		}
		
		bindListeners();
		// Listeners are bound before the auto-login is started.
		autoLogin();
		return rootView;
	}
	
	private void autoLogin() {
		// 没有登陆的时候，自动登陆
		if (appContext.getUserInfo() == null) {
			// 获取存储的用户ID和密码
			int userId = StringUtils.toInt(ConfigDao.getConfigValueOrDefault("USER_ID", "0"));
			String pwd = ConfigDao.getConfigValueOrDefault("USER_PWD", "");
			// Auto-login needs both a stored non-zero user id and a non-empty password, so the
			// defaults "0" and "" make a first launch skip it.
			if ((userId != 0) && !StringUtils.isEmpty(pwd)) {
				UserIdLoginTask loader = new UserIdLoginTask(appContext, userId, pwd);
				loader.setListener(new AutoLoginCallback(this));
				loader.submit();
			}
		}
	}
	
	/**
	 * 显示登录结果,提示信息
	 * @param user
	 */
	void showLoginResult(UserInfo user) {
		// Level 6 gets the golden-key welcome. -6, the only other value whose absolute value is 6,
		// gets the mismatch warning. Any other level, for example 3, falls through to the plain
		// success toast showing the user id.
		if (user.getVip_level() == 6) {
			ToastUtils.showToastWithImage(appContext, "欢迎您,尊贵的用户.", R.drawable.icon_golden_key);
		}else if(Math.abs(user.getVip_level()) == 6){
			ToastUtils.showToastWithImage(appContext, "金钥匙失效(用户手机不匹配)", R.drawable.icon_toast_warning_white);
		}else{
			ToastUtils.showToast(appContext, "登录成功,用户ID:"+user.getId());
		}
		// saveUser is called before the listener is notified of the login.
		appContext.saveUser(user,true);
		if (listener != null) {
			listener.onLogin(user);
		}
		
	}

	
	public void bindListeners(){
		registButton.setOnClickListener(new RegisterClickListener(this));
		submitButton.setOnClickListener(new LoginClickListener(this));
		qqLoginButton.setOnClickListener(new LoginAuxClickListener(this));
		((TextView) rootView.findViewById(R.id.btn_find_password)).setOnClickListener(new ForgetPasswordClickListener(this));
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		
		Logger.error("LoginFragment onCreate");

	}

	@Override
	public void onResume() {

		super.onResume();
		Logger.error("LoginFragment onResume");

	}
	
	@Override
	public void onPause() {

		super.onPause();
		Logger.error("LoginFragment onPause");
	}

	
	final void loginWithQq(){
		// QQ login is built from the host activity rather than the app context, and
		// RegisterCallback receives its result.
		QqLoginManager loader = new QqLoginManager(this.getActivity());
		loader.setCallback(new RegisterCallback(this));
		loader.submit();
	}
}
