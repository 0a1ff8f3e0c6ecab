/*
 * Builds and shows a popup dialog with a background image and one sign-in button, both scaled to
 * the window width. The background depends on which, and pressing the button calls the method
 * named by event on layer.
 */
package com.google.gameutils;

import com.lantavik.towerblock2.R;
import com.wiyun.engine.dialog.Dialog;
import com.wiyun.engine.dialog.DialogPopupTransition;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.types.WYSize;
import com.wiyun.engine.utils.ResolutionIndependent;
import com.wiyun.engine.utils.TargetSelector;

public class PubDialogAssets {

    /**
     * Converts density-independent units to pixels through the engine.
     */
    public static float DP(float v){
    	return ResolutionIndependent.resolveDp(v);
    };
	
	public final static int MSG_SIGN_IN = 1  ;
	public final static int MSG_SHOW_RANK  = 2  ;
	public static void google_show(int which , Node layer ,String event ){
		
        WYSize size = Director.getInstance().getWindowSize(); 
		// Sizes are authored for a 480-wide window. At a width of 960 the ratio is 2, giving a 686
		// by 704 background and a 584 by 124 button.
		float ratio = size.width/480f ;
		
		int cc_bk = 0  ;
		if (which==MSG_SIGN_IN) cc_bk = R.drawable.google_bk_signin  ;
		else if (which==MSG_SHOW_RANK) cc_bk = R.drawable.google_bk_ranks  ;
		else return ;
		Sprite s_back = Sprite.make(cc_bk) ;
		s_back.setContentSize(343f*ratio , 352f*ratio);
		s_back.setAutoFit(true);
		s_back.autoRelease();
		
		Sprite s_login = Sprite.make(R.drawable.google_button_sign_in) ;
		s_login.setContentSize(292f*ratio , 62f*ratio);
		s_login.setAutoFit(true);
		s_login.autoRelease();
	
		Dialog dialog = Dialog.make_3() ;
		
		// Tapping the button calls event on layer with 0f, which and the dialog.
		TargetSelector ts = new TargetSelector(layer, event , new Object[]{0f , which  , dialog});
		
		dialog.setBackground(s_back)
        .setBackgroundPadding(0f, 0f, 0f, 0f)  
        .addButton(s_login , null , ts )  
        .setTransition(DialogPopupTransition.make ())  
        .show(true);  
        dialog.autoRelease() ; 
        
		// The button is positioned after the dialog is shown, using the background's final width.
		s_login.setAnchor(.5f, 0f);
		// The bottom-centre anchor centres the button, its bottom edge 20*ratio above the
		// background's bottom.
		s_login.setPosition(s_back.getWidth()/2f , 20f*ratio);
	}
	
	
	
	
}
