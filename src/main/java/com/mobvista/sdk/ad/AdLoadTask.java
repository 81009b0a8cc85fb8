/*
 * Fetches full-screen ads off the UI thread, then shows them in the activity's cover-flow gallery
 * or tells the user why it can't. doInBackground builds a StyledAdRequest, sends it, and appends
 * each element of a JSON array response as an OverlayAd to the activity's shared ads list.
 * Failures go to the activity's errorHandler instead. onPostExecute then branches on the response
 * status stored on the activity. The task reads and writes the activity's fields directly, so
 * adProvider, adRequester, userAgent and ads must be set before execute, as onCreate does.
 */
package com.mobvista.sdk.ad;

import android.os.AsyncTask;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.mobvista.sdk.AdType;
import com.mobvista.sdk.model.OverlayAd;
import com.mobvista.sdk.widget.ReflectionAdapter;

import java.net.SocketTimeoutException;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class AdLoadTask extends AsyncTask {

	final FullScreenAdActivity activity;
	
	AdLoadTask(FullScreenAdActivity activity) {
		this.activity = activity;
	}

    /**
     * Always returns null, because the results live in activity.response and activity.ads.
     * Response data that is not a JSONArray adds no ads.
     */
    private List loadAds() {
    	try {
    		// The cast assumes the provider returns a StyledAdRequest for full_screen. Any other
    		// type raises a ClassCastException, which the generic catch below turns into a code 2
    		// message.
    		StyledAdRequest ar = (StyledAdRequest) this.activity.adProvider.createRequest(AdType.full_screen);
    		ar.setUserAgent(this.activity.userAgent);
            // The response is stored before parsing, so onPostExecute sees it even if a later
            // parse step throws. If requestAd itself throws, the field keeps its previous value,
            // which is null on a fresh activity.
            this.activity.response = this.activity.adRequester.requestAd(ar);
            Object adObj = this.activity.response.getData();
            if (adObj instanceof JSONArray) {
            	JSONArray adArray = (JSONArray)adObj;
            	int size = adArray.length();
                for (int i=0; i<size; i++) {
                	JSONObject jobj = adArray.getJSONObject(i);
                	OverlayAd ad = OverlayAd.fromJson(jobj);
                	this.activity.ads.add(ad);
                }
            }
        } catch (SocketTimeoutException e) {
            // Code 1 marks a timeout and code 2 any other failure; errorHandler tells them apart
            // by these codes.
            Message msg = new Message();
            msg.what = 1;
            this.activity.errorHandler.sendMessage(msg);
        } catch (Exception e) {
            Message msg = new Message();
            msg.what = 2;
            msg.obj = e.getLocalizedMessage();
            this.activity.errorHandler.sendMessage(msg);
        }
    	return null;
    }
    
    protected final Object doInBackground(Object... params) {
    	return loadAds();
    }
    
    /**
     * Runs on the UI thread after loadAds. Status 200 leaves the loading dialog up, because
     * FlowSelectionListener dismisses it when the first item shows. A status other than 200, 300
     * or 500 does nothing, so the dialog stays.
     */
    protected final void onPostExecute(Object result) {
    	if (this.activity.response==null) {
			this.activity.hideLoading();
			Toast.makeText(this.activity, "server no response", Toast.LENGTH_LONG).show();
		}else if (this.activity.response.getStatus()==200) {
    		this.activity.galleryAdapter = new ReflectionAdapter(this.activity,this.activity.ads);
    		this.activity.galleryAdapter.setListener(new FlowSelectionListener(this.activity));
    		this.activity.gallery.setAdapter(this.activity.galleryAdapter);
		}else if (this.activity.response.getStatus()==300) {
			this.activity.hideLoading();
			Toast.makeText(this.activity, "no ads", Toast.LENGTH_LONG).show();
		}else if(this.activity.response.getStatus()==500){
			this.activity.hideLoading();
			// This fixed text is used when the server's message is null or empty.
			String msg = "unkown error";
			if (!TextUtils.isEmpty(this.activity.response.getMessage())) {
				msg = this.activity.response.getMessage();
			}
			Toast.makeText(this.activity, msg, Toast.LENGTH_LONG).show();
		}
    }
}
