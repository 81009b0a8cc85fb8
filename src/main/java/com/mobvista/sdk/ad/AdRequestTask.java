/*
 * Runs on a FloatAdView request-executor thread, fetches the float-wall ad and reports the outcome
 * to the view's responseHandler as a Message rather than touching the UI directly. It builds a
 * StyledAdRequest from the view's user agent, color and style, and sends it through the view's
 * requester. It then maps the response to message codes: 200 with a parsed FloatAdInfo, 300 for no
 * ad, and 500 with an error text. Thrown exceptions are also turned into 500 messages.
 */
package com.mobvista.sdk.ad;

import android.os.Message;

import com.mobvista.sdk.AdResponse;
import com.mobvista.sdk.AdType;
import com.mobvista.sdk.model.FloatAdInfo;

import java.io.IOException;

import org.apache.http.ParseException;
import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;
import org.json.JSONObject;

final class AdRequestTask
    implements Runnable
{

    /**
     * 获取购物墙开关状态和广告内容
     */
    @Override
    public final void run()
    {
        try{
            // The cast assumes the provider returns a StyledAdRequest for AdType.floatwall; any
            // other type throws ClassCastException, which the final catch turns into a 500
            // message.
            StyledAdRequest styledadrequest = (StyledAdRequest)floatAdView.adProvider.createRequest(AdType.floatwall);
            styledadrequest.setUserAgent(floatAdView.userAgent);
            styledadrequest.setColor(floatAdView.color);
            styledadrequest.setStyle(floatAdView.style);
            AdResponse adresponse = floatAdView.requester.requestAd(styledadrequest);
            // A null response is reported as a 500 error with a fixed text, so the handler still
            // hears back.
            if(adresponse == null)
            {
                Message message6 = new Message();
                message6.what = 500;
                message6.obj = "Ad Respone is null";
                floatAdView.responseHandler.sendMessage(message6);
            } else if(adresponse.getStatus() == 200)
            {
                // Set before parsing and only on status 200; FloatAdView.onClick compares it with
                // its 300-second timeout, so a failed request leaves the next close-button click
                // free to request again.
                floatAdView.lastRequestTime = System.currentTimeMillis();
                // When fromJson yields null, the result is reported like the server's own no-ad
                // status 300.
                FloatAdInfo floatadinfo = FloatAdInfo.fromJson((JSONObject)adresponse.getData());
                if(floatadinfo != null)
                {
                    Message message4 = new Message();
                    message4.what = 200;
                    message4.obj = floatadinfo;
                    floatAdView.responseHandler.sendMessage(message4);
                } else
                {
                    floatAdView.responseHandler.sendEmptyMessage(300);
                }
            } else if(adresponse.getStatus() == 300)
            {
                floatAdView.responseHandler.sendEmptyMessage(300);
            } else if(adresponse.getStatus() == 500)
            {
                // Status 500 forwards the server's message text. A status other than 200, 300 or
                // 500 sends no message at all.
                Message message7 = new Message();
                message7.what = 500;
                message7.obj = adresponse.getMessage();
                floatAdView.responseHandler.sendMessage(message7);
            }
        }
        catch(ParseException parseexception)
        {
            // Each checked exception is printed and forwarded as a 500 message holding
            // getMessage(), which may be null.
            parseexception.printStackTrace();
            Message message3 = new Message();
            message3.what = 500;
            message3.obj = parseexception.getMessage();
            floatAdView.responseHandler.sendMessage(message3);
        }
        catch(ClientProtocolException clientprotocolexception)
        {
            clientprotocolexception.printStackTrace();
            Message message2 = new Message();
            message2.what = 500;
            message2.obj = clientprotocolexception.getMessage();
            floatAdView.responseHandler.sendMessage(message2);
        }
        catch(IOException ioexception)
        {
            ioexception.printStackTrace();
            Message message1 = new Message();
            message1.what = 500;
            message1.obj = ioexception.getMessage();
            floatAdView.responseHandler.sendMessage(message1);
        }
        catch(JSONException jsonexception)
        {
            jsonexception.printStackTrace();
            Message message = new Message();
            message.what = 500;
            message.obj = jsonexception.getMessage();
            floatAdView.responseHandler.sendMessage(message);
        }
        catch(Exception exception)
        {
            // Anything not caught above, such as a failed cast or a null field, ends here and is
            // forwarded with its localized message.
            Message message5 = new Message();
            message5.what = 500;
            message5.obj = exception.getLocalizedMessage();
            floatAdView.responseHandler.sendMessage(message5);
            exception.printStackTrace();
        }
    }

    private AdRequestTask(FloatAdView floatadview)
    {
        floatAdView = floatadview;
    }

    /**
     * The byte argument is ignored; it only gives a package-visible constructor that delegates to
     * the private one, and callers pass (byte)0.
     */
    AdRequestTask(FloatAdView floatadview, byte byte0)
    {
        this(floatadview);
    }

    final FloatAdView floatAdView;
}
