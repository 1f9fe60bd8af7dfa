/*
 * Shows the logged-in user's avatar in a zoomable PhotoView, saves it to the device after a long
 * press and replaces it by photo or gallery pick from a toolbar action. init reads the cached
 * UserBean from BaseInfoSP and loads its avatar URL, or the default picture if the URL is empty.
 * headUrl holds the current avatar URL and gates the save. A chosen picture goes from takeSuccess
 * to apiRequest.updateHeadImage, tagged R.id.upload_head_img; onSuccessResponse then updates
 * headUrl, the view and the cached user. init uses photoView, so SetHeadActivity_ViewBinding must
 * have assigned it first.
 */
package com.alvivik.jxyhsystem.ui.home.fragment.mine;

import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.alvivik.baselib.download.DownloadHelper;
import com.alvivik.baselib.net.framework.BaseResult;
import com.alvivik.baselib.picture.CapturePhotoHelper;
import com.alvivik.baselib.store.BaseInfoSP;
import com.alvivik.baselib.util.AppUtil;
import com.alvivik.jxyhsystem.R;
import com.alvivik.jxyhsystem.api.ApiRequest;
import com.alvivik.jxyhsystem.base.BaseJxyhTakephotoActivity;
import com.alvivik.jxyhsystem.constants.Constants;
import com.alvivik.jxyhsystem.ui.home.bean.UserBean;
import com.alvivik.jxyhsystem.ui.view.BottomSelectDialogHelper;
import com.alvivik.jxyhsystem.util.dialoghelper.CustomMsgDialog;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

public class SetHeadActivity extends BaseJxyhTakephotoActivity {
    private ApiRequest apiRequest;
    private CapturePhotoHelper capturePhotoHelper;
    private UserBean userBean;
    PhotoView photoView;

    private BottomSelectDialogHelper bottomSelectDialogHelper;
    /**
     * Holds at most one entry, the URL of the latest successful upload; onSuccessResponse clears
     * it before adding.
     */
    private List<String> reviewPicList=new ArrayList<>();
    /**
     * Stays empty while no avatar URL is known, and the long-press save does nothing then.
     */
    private String headUrl="";
    @Override
    public int getLayoutID() {
        return R.layout.activity_set_head;
    }

    @Override
    public void init() {
        apiRequest = (ApiRequest) registLogic(new ApiRequest(this, mContext));
        capturePhotoHelper=new CapturePhotoHelper();
        bottomSelectDialogHelper = new BottomSelectDialogHelper(mContext);
        // The instanceof test also rejects null, so with no cached user headUrl stays empty and
        // photoView is not loaded.
        Object object=BaseInfoSP.getInstance().getValueByKey(mContext,Constants.SP_KEY_LOGIN_USER_INFO);
        if(object instanceof UserBean){
            userBean= (UserBean) object;
            if(!TextUtils.isEmpty(userBean.getAvatar())) {
                headUrl=userBean.getAvatar();
                setUserHead(userBean.getAvatar());
            }else{
                Picasso.with(mContext).load(R.mipmap.ic_mine_default_header).error(R.mipmap.ic_mine_default_header).placeholder(R.color.black).into(photoView);
            }
        }
        photoView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
             // With an empty URL no dialog opens, but the long press is still consumed below.
             if(!TextUtils.isEmpty(headUrl)){
                 new CustomMsgDialog(mContext).setMessage("保存图片到本地？").setPositive("确定").setNegative("取消").setOnClickBottomListener(new CustomMsgDialog.OnClickBottomListener() {
                     @Override
                     public void onPositiveClick() {
                         startDownload();
                     }

                     @Override
                     public void onNegativeClick() {

                     }
                 }).show();
             }
              return true;
            }
        });
    }

    public void startDownload() {
        // Saves headUrl into the "/江西养护" folder through DownloadHelper; each callback that touches
        // the UI is wrapped in runOnUiThread.
        DownloadHelper.get().download(headUrl, "/江西养护", new DownloadHelper.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(final File file) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // let the media scanner pick up the saved image
                        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        Uri contentUri = Uri.fromFile(file);
                        mediaScanIntent.setData(contentUri);
                        mContext.sendBroadcast(mediaScanIntent);
                        AppUtil.toast(mContext, "保存成功");
                    }
                });

            }

            @Override
            public void onDownloading(int progress) {

            }

            @Override
            public void onDownloadFailed() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AppUtil.toast(mContext, "保存失败");
                    }
                });

            }
        });

    }

    private void setUserHead(String url){
        // A black placeholder shows while loading, and the default header image replaces a failed
        // load.
        Picasso.with(mContext).load(url).error(R.mipmap.ic_mine_default_header).placeholder(R.color.black).into(photoView);

    }

    @Override
    public void onSuccessResponse(Message msg) {
        super.onSuccessResponse(msg);
       // Assumes msg.obj is a BaseResult; only code 0 is handled, so other codes leave the avatar
       // unchanged.
       BaseResult baseResult= (BaseResult) msg.obj;
       if(baseResult.getCode()==0){
                if(msg.what== R.id.upload_head_img){
                        // An empty data string leaves headUrl, the view and the cached user as
                        // they were.
                        if(!TextUtils.isEmpty(baseResult.getData().toString())){
                            reviewPicList.clear();
                            headUrl= (String) baseResult.getData();
                            reviewPicList.add(headUrl);
                            setUserHead(headUrl);
                            // With no cached user only the view changes; otherwise the user is
                            // saved back so the next init shows the new avatar.
                            if(userBean!=null) {
                                userBean.setAvatar(headUrl);
                                BaseInfoSP.getInstance().saveInfo(mContext,Constants.SP_KEY_LOGIN_USER_INFO,userBean);
                            }
                        }
                }
       }

    }

    @Override
    protected void initToolbar() {
        new TitleBuilder(mContext).setShowToolbar(true).setShowBackEnable().setTitle("我的头像")
                .setShowRightAction(true).setRightActionTxt("修改").setOnRightActionClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSelectDialogHelper.showAddPictureDialog(new BottomSelectDialogHelper.OnDialogItemClickListener() {
                    @Override
                    public void onTakePhoto() {
                        // Differs from the gallery call below only in its third argument.
                        capturePhotoHelper.onClick(getTakePhoto(),true,1,1,true);
                    }

                    @Override
                    public void onSelectPicture() {
                        capturePhotoHelper.onClick(getTakePhoto(),true,0,1,true);
                    }

                    @Override
                    public void recordVideo() {

                    }
                });

            }
        }).build();
    }

    @Override
    public void takeSuccess(TResult result) {
        // Collects the compressed path of every returned image and sends them all in one upload
        // request.
        ArrayList<TImage> arrayList = result.getImages();
        List<String> photoList=new ArrayList<String>();
        for(int i=0;i<arrayList.size();i++){
            photoList.add(arrayList.get(i).getCompressPath());
        }
       // The request id comes back as msg.what, which onSuccessResponse checks before treating
       // data as the new avatar URL.
       apiRequest.updateHeadImage(photoList, R.id.upload_head_img);
    }

    @Override
    public void takeFail(TResult result, String msg) {
        AppUtil.toast(mContext, msg);
    }

    @Override
    public void takeCancel() {

    }

    @Override
    protected void afterReLoginAction(List<Integer> afterReLoginList) {

    }
}
