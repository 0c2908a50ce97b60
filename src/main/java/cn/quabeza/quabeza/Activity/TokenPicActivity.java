/*
 * Opens the camera as soon as it is created. When the camera returns, it passes the saved photo
 * path to a callback set by toMe and then closes. The callback lives in a static field, so a
 * second toMe call before a result replaces the first caller's callback.
 */
package cn.quabeza.quabeza.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.yanglucode.BaseActivity;
import com.yanglucode.utils.OpenCamerAndPhotoesUtil;

public class TokenPicActivity extends BaseActivity {

    private static onSuccess mListener;

    public interface  onSuccess{
        void onSuccess(String protraitPath);
    }

    public static void toMe(Context context,onSuccess mlistener) {
        mListener = mlistener;
        Intent intent = new Intent(context,TokenPicActivity.class);
        context.startActivity(intent);

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        OpenCamerAndPhotoesUtil.startActionCamera(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for any other request code are ignored and leave this screen open.
        switch (requestCode) {
            case OpenCamerAndPhotoesUtil.REQUEST_CODE_CAMERA:
                // Cancelling the camera skips the callback but still finishes the activity, as does
                // a result that comes back after the app was restarted, when no listener is set.
                if (resultCode == RESULT_OK && mListener != null) {
                    mListener.onSuccess(OpenCamerAndPhotoesUtil.protraitPath);
                    // Cleared after use so a later camera result cannot call the same caller
                    // twice.
                    mListener=null;
                }
                TokenPicActivity.this.finish();
                break;
        }
    }
}
