/*
 * Applies the user-info reply to MyFragment: on code "1" it copies the first data entry's name,
 * grade, phone, email, area and address into the shared session, then fills two of the fragment's
 * text views.
 */
package com.sytavel.fragment;

import android.os.Handler;
import android.os.Message;

import com.sytavel.bean.UserinfoBean;

import java.lang.reflect.Type;

class UserInfoHandler extends Handler {

	final MyFragment fragment;
	
	UserInfoHandler(MyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message message) {
		// Cancelled for every message, before the switch.
		fragment.loadingDialog.cancel();
		switch(message.what){
		case 0:
			String strRet = (String)message.obj;
			Type type = (new UserInfoTypeToken(this)).getType();
			UserinfoBean userinfoBean = BaseFragment.gson.fromJson(strRet, type);
			// Any other code changes nothing beyond the cancelled dialog.
			if(userinfoBean.getCode().equals("1")){//查询成功
				
				// Every field comes from the first entry; an empty data list throws
				// IndexOutOfBoundsException.
				BaseFragment.session.setMemberName(userinfoBean.getData().get(0).getMemberName());
				BaseFragment.session.setGradeName(userinfoBean.getData().get(0).getGradeName());
				BaseFragment.session.setPhone(userinfoBean.getData().get(0).getPhone());
				BaseFragment.session.setMemberEmail(userinfoBean.getData().get(0).getMemberEmail());
				BaseFragment.session.setStoreArea(userinfoBean.getData().get(0).getStoreArea());
				BaseFragment.session.setFullAddress(userinfoBean.getData().get(0).getFullAddress());
				
				// Status value "2" shows the session's grade name; any other status shows the
				// status name. phoneText gets this text, and levelText gets the phone number.
				if(userinfoBean.getData().get(0).getMemberStatusType().getValue().equals("2")){
					fragment.phoneText.setText(BaseFragment.session.getGradeName());
				}else{
					fragment.phoneText.setText(userinfoBean.getData().get(0).getMemberStatusType().getName());
				}
				fragment.levelText.setText(BaseFragment.session.getPhone());
			}
			break;
		default:
				break;
		}
	}
}
