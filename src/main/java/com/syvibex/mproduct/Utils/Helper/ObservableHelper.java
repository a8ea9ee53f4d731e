/*
 * Wraps the upload of a local image or video file in an RxJava Observable that emits one
 * ObservableResult holding the file's remote URL, or an error. An empty path fails at once. A path
 * that already starts with "http" is passed through unchanged. Any other path gets a generated
 * name and is handed to UpDataToOssApi, whose success or failure callback feeds the emitter. Both
 * factory methods build the same pipeline, the second also stamping a caller-chosen index on the
 * result, and results are observed on the Android main thread.
 */
package com.syvibex.mproduct.Utils.Helper;

import android.text.TextUtils;

import com.syvibex.mproduct.Api.Recruitment.CommonApi.UpDataApi.UpDataToOssApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

public class ObservableHelper {

    /**
     * Private so the class serves only as a holder for its static factories and result type.
     */
    private ObservableHelper(){

    }

    /***
     * 上传OSS 服务
     * @param fileUrl 文件路径
     * @param fileFrom 文件来源
     * @param upFileType 上传类型 1视频 0 图片
     * @param upFileTo 上传目标文件夹
     */
    public static Observable<ObservableResult<String>> getOssUpDataObservable(String fileUrl, String fileFrom, int upFileType, String upFileTo){
        // Nothing is checked or uploaded until subscription, and each new subscriber runs the
        // whole body again, starting its own upload.
        return Observable.create(new ObservableOnSubscribe<ObservableResult<String>>() {
            @Override
            public void subscribe(ObservableEmitter<ObservableResult<String>> emitter) throws Throwable {
                 if (TextUtils.isEmpty(fileUrl)){
                     emitter.onError(new Throwable("文件路径异常"));
                 }else if(fileUrl.startsWith("http")){
                     // Any value beginning with "http" is taken as already remote and is emitted
                     // as the result without uploading.
                     ObservableResult<String> result = new ObservableResult<>();
                     result.setFrom(fileFrom);
                     result.setResult(fileUrl);
                     emitter.onNext(result);
                 }else {
                     // The remote name joins fileFrom, the current time in milliseconds and an
                     // extension chosen by upFileType, so fileFrom "cover" at time 12345 with type
                     // 0 gives "cover12345.jpeg". Any type other than 0 or 1 ends in an error
                     // before an upload starts.
                     String fileName = "";
                     if (upFileType == 1){
                         fileName = fileFrom + System.currentTimeMillis()+".mp4";
                     }else if (upFileType == 0){
                         fileName = fileFrom + System.currentTimeMillis()+".jpeg";
                     }else {
                         emitter.onError(new Throwable("文件类型异常"));
                         return;
                     }
                     new UpDataToOssApi().upFileToALiOssWithApi(upFileType, upFileTo, fileName, fileUrl, new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<UpDataToOssApi.UpDataToOssResultBean>() {
                         @Override
                         public void onSuccess(UpDataToOssApi.UpDataToOssResultBean data) {
                             // The emitted result carries the URL reported by the upload service
                             // rather than the local path, with fileFrom copied through so
                             // subscribers can tell sources apart.
                             ObservableResult<String> result = new ObservableResult<>();
                             result.setFrom(fileFrom);
                             result.setResult(data.getFileUrl());
                             emitter.onNext(result);
                         }

                         @Override
                         public void onFailure(UwaRecruitmentDataBean.ErrorBean error) {
                             // Only the message of the service's error is kept, wrapped in a plain
                             // Throwable.
                             Throwable throwable = new Throwable(error.getMessage());
                             emitter.onError(throwable);
                         }
                     });
                 }
            }
        }).observeOn(AndroidSchedulers.mainThread());
    }


    /***
     * 上传OSS 服务
     * @param fileUrl 文件路径
     * @param fileFrom 文件来源
     * @param upFileType 上传类型 1视频 0 图片
     * @param upFileTo 上传目标文件夹
     */
    public static Observable<ObservableResult<String>> getOssUpDataObservable(String fileUrl, String fileFrom, int upFileType, String upFileTo, int fileIndex){
        // Same flow as the overload above. fileIndex is written into every emitted result so that
        // a subscriber combining several uploads can put each URL back in its position even if
        // results arrive in a different order.
        return Observable.create(new ObservableOnSubscribe<ObservableResult<String>>() {
            @Override
            public void subscribe(ObservableEmitter<ObservableResult<String>> emitter) throws Throwable {
                if (TextUtils.isEmpty(fileUrl)){
                    emitter.onError(new Throwable("文件路径异常"));
                }else if(fileUrl.startsWith("http")){
                    // The pass-through result carries fileIndex as well.
                    ObservableResult<String> result = new ObservableResult<>();
                    result.setFrom(fileFrom);
                    result.setResult(fileUrl);
                    result.setIndex(fileIndex);
                    emitter.onNext(result);
                }else {
                    String fileName = "";
                    if (upFileType == 1){
                        fileName = fileFrom + System.currentTimeMillis()+".mp4";
                    }else if (upFileType == 0){
                        fileName = fileFrom + System.currentTimeMillis()+".jpeg";
                    }else {
                        emitter.onError(new Throwable("文件类型异常"));
                        return;
                    }
                    new UpDataToOssApi().upFileToALiOssWithApi(upFileType, upFileTo, fileName, fileUrl, new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<UpDataToOssApi.UpDataToOssResultBean>() {
                        @Override
                        public void onSuccess(UpDataToOssApi.UpDataToOssResultBean data) {
                            ObservableResult<String> result = new ObservableResult<>();
                            result.setFrom(fileFrom);
                            result.setResult(data.getFileUrl());
                            result.setIndex(fileIndex);
                            emitter.onNext(result);
                        }

                        @Override
                        public void onFailure(UwaRecruitmentDataBean.ErrorBean error) {
                            Throwable throwable = new Throwable(error.getMessage());
                            emitter.onError(throwable);
                        }
                    });
                }
            }
        }).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Holds one emitted value with its source label and position. from defaults to an empty string
     * and index to 0, which results from the index-less overload keep.
     */
    public static class ObservableResult<T> {
        String from = "";
        int index = 0;
         T result;

        public T getResult() {
            return result;
        }

        public void setResult(T result) {
            this.result = result;
        }

        public String getFrom() {
            return from;
        }

        public void setFrom(String from) {
            this.from = from;
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }
    }

}
