/*
 * Shows a grid of festival greeting entries, each with a title, a time string, a picture and a
 * target address, and opens a page for the entry that is tapped or for a random one. When either
 * static flag on SplashActivity is set, the list is fetched as remote text, with the embedded
 * jsonText as fallback. Otherwise jsonText is parsed into ModleJordan straight away. Every load
 * path appends to the shared mjordan list and then notifies the shared adapter, which reads
 * mjordan by position, so the adapter must exist before any load starts. Both click handlers pick
 * an entry from mjordan and route it by its description field.
 */
package com.renratia.zhufudashi.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.renratia.zhufudashi.R;
import com.renratia.zhufudashi.SplashActivity;
import com.renratia.zhufudashi.activity.JrdetailActivity;
import com.renratia.zhufudashi.activity.MyADWebActivity;
import com.renratia.zhufudashi.modle.ModleJordan;
import com.renratia.zhufudashi.utils.ImageLoader;
import com.renratia.zhufudashi.views.GridView_ScrollView;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.mygeneral.utils.AsyncHttpClientUtil;
import com.mygeneral.utils.GsonUtil;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment whose view, adapter and entry list are built once and kept in fields, so they outlive
 * repeated onCreateView calls on the same instance.
 */
public class ZhufuZilaioFragment3 extends Fragment {

    /**
     * Inflated root, cached so that onCreateView does its setup only the first time and returns
     * this same view on later calls.
     */
    private View view;
    /**
     * Host activity, refreshed on each onCreateView call and used as the Context for the web-page
     * intent.
     */
    private Activity context;
    /**
     * Grid adapter, assigned in onCreateView before either loader runs, since both loaders call
     * notifyDataSetChanged on it.
     */
    private Mydapter adapter;

    /**
     * Embedded list in the same result.aa shape that ModleJordan reads; each item's description is
     * either empty or "web", and that decides which screen a tap opens. It is used directly when
     * neither SplashActivity flag is set, and as the fallback of the remote fetch.
     */
    String jsonText= "{\n" +
            "    \"status\": 1,\n" +
            "    \"msg\": \"ok\",\n" +
            "    \"result\": {\n" +
            "        \"aa\": [\n" +
            "            {\n" +
            "                \"title\": \"元旦\",\n" +
            "                \"description\": \"\",\n" +
            "                \"time\": \"2023.01.01 星期天\",\n" +
            "                \"pictureUrl\": \"http://greetings.example/元旦.png\",\n" +
            "                \"videoUrl\": \"http://greetings.example/元旦.json\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"title\": \"腊八节\",\n" +
            "                \"description\": \"\",\n" +
            "                \"time\": \"2022.12.30 星期五\",\n" +
            "                \"pictureUrl\": \"http://greetings.example/腊八节.png\",\n" +
            "                \"videoUrl\": \"http://greetings.example/腊八节.json\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"title\": \"小年\",\n" +
            "                \"description\": \"\",\n" +
            "                \"time\": \"2023.01.14 星期六\",\n" +
            "                \"pictureUrl\": \"http://greetings.example/小年.png\",\n" +
            "                \"videoUrl\": \"http://greetings.example/小年.json\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"title\": \"除夕\",\n" +
            "                \"description\": \"\",\n" +
            "                \"time\": \"2023.01.21 星期六\",\n" +
            "                \"pictureUrl\": \"http://greetings.example/除夕夜.png\",\n" +
            "                \"videoUrl\": \"http://greetings.example/除夕.json\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"title\": \"春节\",\n" +
            "                \"description\": \"\",\n" +
            "                \"time\": \"2023.01.22 星期天\",\n" +
            "                \"pictureUrl\": \"http://greetings.example/春节.png\",\n" +
            "                \"videoUrl\": \"http://greetings.example/春节.json\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"title\": \"立春\",\n" +
            "                \"description\": \"web\",\n" +
            "                \"time\": \"2023.02.04 星期六\",\n" +
            "                \"pictureUrl\": \"http://greetings.example/立春.png\",\n" +
            "                \"videoUrl\": \"http://greetings.example/立春祝福语.txt\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"title\": \"元宵节\",\n" +
            "                \"description\": \"\",\n" +
            "                \"time\": \"2023.02.05 星期天\",\n" +
            "                \"pictureUrl\": \"http://greetings.example/元宵节.png\",\n" +
            "                \"videoUrl\": \"http://greetings.example/元宵节.json\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"title\": \"情人节\",\n" +
            "                \"description\": \"\",\n" +
            "                \"time\": \"2023.02.14 星期二\",\n" +
            "                \"pictureUrl\": \"http://greetings.example/情人节.png\",\n" +
            "                \"videoUrl\": \"http://greetings.example/情人节.json\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"title\": \"龙抬头\",\n" +
            "                \"description\": \"web\",\n" +
            "                \"time\": \"2023.02.21 星期二\",\n" +
            "                \"pictureUrl\": \"http://greetings.example/龙抬头.png\",\n" +
            "                \"videoUrl\": \"https://m.sogou.com/openapi/h5/sentence?addressbar=normalhide&qcquery=%E9%BE%99%E6%8A%AC%E5%A4%B4%E7%A5%9D%E7%A6%8F%E8%AF%AD&pid=YOUR_SOGOU_PID&rcer=YOUR_SOGOU_RCER\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"title\": \"女生节\",\n" +
            "                \"description\": \"\",\n" +
            "                \"time\": \"2023.03.07 星期二\",\n" +
            "                \"pictureUrl\": \"http://greetings.example/女生节.png\",\n" +
            "                \"videoUrl\": \"http://greetings.example/女生节.json\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"title\": \"妇女节\",\n" +
            "                \"description\": \"\",\n" +
            "                \"time\": \"2023.03.08 星期三\",\n" +
            "                \"pictureUrl\": \"http://greetings.example/妇女节.png\",\n" +
            "                \"videoUrl\": \"http://greetings.example/妇女节.json\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"title\": \"愚人节\",\n" +
            "                \"description\": \"web\",\n" +
            "                \"time\": \"2023.04.01 星期六\",\n" +
            "                \"pictureUrl\": \"http://greetings.example/愚人节.png\",\n" +
            "                \"videoUrl\": \"https://m.sogou.com/openapi/h5/sentence?addressbar=normalhide&qcquery=愚人节祝福语&pid=YOUR_SOGOU_PID&rcer=YOUR_SOGOU_RCER\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"title\": \"清明节\",\n" +
            "                \"description\": \"\",\n" +
            "                \"time\": \"2023.04.05 星期三\",\n" +
            "                \"pictureUrl\": \"http://greetings.example/清明节.png\",\n" +
            "                \"videoUrl\": \"http://greetings.example/清明.json\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"title\": \"劳动节\",\n" +
            "                \"description\": \"\",\n" +
            "                \"time\": \"2023.05.01 星期一\",\n" +
            "                \"pictureUrl\": \"http://greetings.example/劳动节.png\",\n" +
            "                \"videoUrl\": \"http://greetings.example/劳动节.json\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"title\": \"青年节\",\n" +
            "                \"description\": \"web\",\n" +
            "                \"time\": \"2023.05.04 星期四\",\n" +
            "                \"pictureUrl\": \"http://greetings.example/青年节.png\",\n" +
            "                \"videoUrl\": \"https://m.sogou.com/openapi/h5/sentence?addressbar=normalhide&qcquery=青年节祝福语&pid=YOUR_SOGOU_PID&rcer=YOUR_SOGOU_RCER\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"title\": \"母亲节\",\n" +
            "                \"description\": \"web\",\n" +
            "                \"time\": \"2023.05.14 星期天\",\n" +
            "                \"pictureUrl\": \"http://greetings.example/母亲节.png\",\n" +
            "                \"videoUrl\": \"https://m.sogou.com/openapi/h5/sentence?addressbar=normalhide&qcquery=母亲节祝福语&pid=YOUR_SOGOU_PID&rcer=YOUR_SOGOU_RCER\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"title\": \"护士节\",\n" +
            "                \"description\": \"web\",\n" +
            "                \"time\": \"2023.05.12 星期五\",\n" +
            "                \"pictureUrl\": \"http://greetings.example/护士节.png\",\n" +
            "                \"videoUrl\": \"https://m.sogou.com/openapi/h5/sentence?addressbar=normalhide&qcquery=护士节祝福语&pid=YOUR_SOGOU_PID&rcer=YOUR_SOGOU_RCER\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"title\": \"儿童节\",\n" +
            "                \"description\": \"web\",\n" +
            "                \"time\": \"2023.06.01 星期四\",\n" +
            "                \"pictureUrl\": \"http://greetings.example/儿童节.png\",\n" +
            "                \"videoUrl\": \"https://m.sogou.com/openapi/h5/sentence?addressbar=normalhide&qcquery=儿童节祝福语&pid=YOUR_SOGOU_PID&rcer=YOUR_SOGOU_RCER\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"title\": \"端午节\",\n" +
            "                \"description\": \"\",\n" +
            "                \"time\": \"2023.06.22 星期四\",\n" +
            "                \"pictureUrl\": \"http://greetings.example/端午节.png\",\n" +
            "                \"videoUrl\": \"http://greetings.example/端午节.json\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"title\": \"父亲节\",\n" +
            "                \"description\": \"web\",\n" +
            "                \"time\": \"2023.06.18 星期天\",\n" +
            "                \"pictureUrl\": \"http://greetings.example/父亲节.png\",\n" +
            "                \"videoUrl\": \"https://m.sogou.com/openapi/h5/sentence?addressbar=normalhide&qcquery=父亲节祝福语&pid=YOUR_SOGOU_PID&rcer=YOUR_SOGOU_RCER\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"title\": \"建党节\",\n" +
            "                \"description\": \"web\",\n" +
            "                \"time\": \"2023.07.01 星期六\",\n" +
            "                \"pictureUrl\": \"http://greetings.example/建党节.png\",\n" +
            "                \"videoUrl\": \"https://m.sogou.com/openapi/h5/sentence?addressbar=normalhide&qcquery=建党节祝福语&pid=YOUR_SOGOU_PID&rcer=YOUR_SOGOU_RCER\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"title\": \"建军节\",\n" +
            "                \"description\": \"web\",\n" +
            "                \"time\": \"2023.08.01 星期二\",\n" +
            "                \"pictureUrl\": \"http://greetings.example/建军节.png\",\n" +
            "                \"videoUrl\": \"https://m.sogou.com/openapi/h5/sentence?addressbar=normalhide&qcquery=建军节祝福语&pid=YOUR_SOGOU_PID&rcer=YOUR_SOGOU_RCER\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"title\": \"七夕\",\n" +
            "                \"description\": \"\",\n" +
            "                \"time\": \"2023.08.22 星期二\",\n" +
            "                \"pictureUrl\": \"http://greetings.example/七夕.png\",\n" +
            "                \"videoUrl\": \"http://greetings.example/七夕.json\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"title\": \"教师节\",\n" +
            "                \"description\": \"\",\n" +
            "                \"time\": \"2023.09.10 星期天\",\n" +
            "                \"pictureUrl\": \"http://greetings.example/教师节.png\",\n" +
            "                \"videoUrl\": \"http://greetings.example/教师节.json\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"title\": \"中秋节\",\n" +
            "                \"description\": \"\",\n" +
            "                \"time\": \"2023.09.22 星期五\",\n" +
            "                \"pictureUrl\": \"http://greetings.example/中秋节.png\",\n" +
            "                \"videoUrl\": \"http://greetings.example/中秋.json\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"title\": \"国庆节\",\n" +
            "                \"description\": \"\",\n" +
            "                \"time\": \"2023.10.01 星期天\",\n" +
            "                \"pictureUrl\": \"http://greetings.example/国庆节.png\",\n" +
            "                \"videoUrl\": \"http://greetings.example/国庆.json\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"title\": \"重阳节\",\n" +
            "                \"description\": \"\",\n" +
            "                \"time\": \"2023.10.23 星期一\",\n" +
            "                \"pictureUrl\": \"http://greetings.example/重阳节.png\",\n" +
            "                \"videoUrl\": \"http://greetings.example/重阳节.json\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"title\": \"立冬\",\n" +
            "                \"description\": \"web\",\n" +
            "                \"time\": \"2023.11.08 星期三\",\n" +
            "                \"pictureUrl\": \"http://greetings.example/立冬.png\",\n" +
            "                \"videoUrl\": \"https://m.sogou.com/openapi/h5/sentence?addressbar=normalhide&qcquery=立冬祝福语&pid=YOUR_SOGOU_PID&rcer=YOUR_SOGOU_RCER\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"title\": \"光棍节\",\n" +
            "                \"description\": \"\",\n" +
            "                \"time\": \"2023.11.11 星期六\",\n" +
            "                \"pictureUrl\": \"http://greetings.example/光棍节.png\",\n" +
            "                \"videoUrl\": \"http://greetings.example/光棍节.json\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"title\": \"感恩节\",\n" +
            "                \"description\": \"\",\n" +
            "                \"time\": \"2023.11.23 星期四 \",\n" +
            "                \"pictureUrl\": \"http://greetings.example/感恩节.png\",\n" +
            "                \"videoUrl\": \"http://greetings.example/感恩节.json\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"title\": \"冬至\",\n" +
            "                \"description\": \"\",\n" +
            "                \"time\": \"2023.12.22 星期五\",\n" +
            "                \"pictureUrl\": \"http://greetings.example/冬至时节.png\",\n" +
            "                \"videoUrl\": \"http://greetings.example/冬至.json\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"title\": \"平安夜\",\n" +
            "                \"description\": \"\",\n" +
            "                \"time\": \"2023.12.24 星期天\",\n" +
            "                \"pictureUrl\": \"http://greetings.example/平安夜.png\",\n" +
            "                \"videoUrl\": \"http://greetings.example/平安夜.json\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"title\": \"圣诞节\",\n" +
            "                \"description\": \"\",\n" +
            "                \"time\": \"2023.12.25 星期一\",\n" +
            "                \"pictureUrl\": \"http://greetings.example/圣诞节.png\",\n" +
            "                \"videoUrl\": \"http://greetings.example/圣诞节.json\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"title\": \"大寒\",\n" +
            "                \"description\": \"web\",\n" +
            "                \"time\": \"2023.01.20 星期五\",\n" +
            "                \"pictureUrl\": \"http://greetings.example/大寒节气.png\",\n" +
            "                \"videoUrl\": \"http://greetings.example/大寒节气.txt\"\n" +
            "            }\n" +
            "        ],\n" +
            "        \"flag\": 1\n" +
            "    }\n" +
            "}";
    /**
     * Inflater kept from onCreateView for Mydapter.getView, which has no inflater of its own.
     */
    private LayoutInflater minflater;
    /**
     * Entries shown by the grid and read by position in both click handlers; the loaders only
     * append to it, so it relies on being filled once per cached view, which the view == null
     * guard in onCreateView provides.
     */
    List<ModleJordan.ResultBean.AaBean> mjordan=new ArrayList<>();
/**
 * Fetches the greeting list remotely. An empty or unreadable body or a failed request falls back to
 * the embedded jsonText, so the grid is filled on either outcome.
 */
private void iniData(){
    // The request is asynchronous: iniData returns at once and the grid stays empty until one of
    // the callbacks below appends to mjordan.
    AsyncHttpClientUtil.getInstance().get("https://greetings.example/homejierizhufu.txt", new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int i, Header[] headers, byte[] bytes) {
            // Decodes with the platform default charset, which on Android is UTF-8.
            String result = new String(bytes);
            if (result.isEmpty()){
                inijsonData();
                return;
            }
            Gson gson = GsonUtil.buildGson();
            // The remote body must have the same result.aa structure as jsonText. Otherwise, like
            // an empty body, it falls back to the embedded list.
            ModleJordan modleJordan;
            try {
                modleJordan = gson.fromJson(result, ModleJordan.class);
            } catch (JsonParseException e) {
                modleJordan = null;
            }
            if (modleJordan == null || modleJordan.getResult() == null || modleJordan.getResult().getAa() == null) {
                inijsonData();
                return;
            }
            // An empty aa array parses without error and is not null, so it is appended as is and
            // leaves the grid empty rather than falling back to jsonText.
            List<ModleJordan.ResultBean.AaBean> aa = modleJordan.getResult().getAa();
            // Remote entries are shown in the order they arrive, and the cell positions used by
            // the click handlers follow that order.
            mjordan.addAll(aa);
            adapter.notifyDataSetChanged();
        }
        @Override
        public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
            // A transport failure or an error status ends here, and the embedded list is shown in
            // place of the remote one.
            inijsonData();

        }

    });
}
    /**
     * Fills the grid from jsonText, either directly from onCreateView or as the fallback of
     * iniData; in both cases it appends to mjordan and then refreshes the adapter.
     */
    private void inijsonData() {
        Gson gson = GsonUtil.buildGson();
        // Unlike the remote path, this parse has no try or null checks, so jsonText must keep
        // valid JSON with a non-null result.aa for this method to succeed.
        ModleJordan modleJordan = gson.fromJson(jsonText, ModleJordan.class);
        List<ModleJordan.ResultBean.AaBean> aa = modleJordan.getResult().getAa();
        mjordan.addAll(aa);
        adapter.notifyDataSetChanged();

    }
    /**
     * Index table for randNum; its length, 17, sets the range, and each value equals its own
     * index, so randNum returns the same number it draws.
     */
    public static final int[] numble={0,1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,};
    //返回 0到16之间的随机数
    public static int randNum() {
        // Math.random() lies in [0, 1), so multiplying by 17 and truncating gives 0 to 16 with
        // equal odds; 17 itself is never drawn.
        int ran = (int) (Math.random()*numble.length);
        return numble[ran];
    }
    /**
     * Builds the grid, wires both click handlers and starts one of the two loaders, all inside the
     * view == null guard; a later call on the same instance only refreshes context and minflater
     * and returns the cached view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reassigned on every call, even when the cached view is returned; the handlers read this
        // field at click time, not at the time they were built.
        context = getActivity();
        minflater = inflater;
        if (view == null) {
            view = inflater.inflate(R.layout.activity_ziliao_tab1, container, false);
            // Hides the app bar in the same case in which the remote list is fetched below.
            if (SplashActivity.istime||SplashActivity.isverson){
                view.findViewById(R.id.appbar_layout).setVisibility(View.GONE);
            }
            TextView title = view.findViewById(R.id.tool_bar_title);
            GridView_ScrollView grideview = view.findViewById(R.id.grideview);
            // Button that opens a random entry, routed in the same way as a tap on a grid cell.
            view.findViewById(R.id.img).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Picks an index in 0..16, within the entries loaded so far: nothing before
                    // the list has loaded, and a shorter list wraps round.
                    if (mjordan.isEmpty()) return;
                    // Example: the embedded list holds more than seventeen entries, so with it
                    // loaded the modulo leaves the draw unchanged and only its first seventeen
                    // entries can come up. With 5 remote entries, a draw of 12 gives 12 % 5 = 2.
                    int i = randNum() % mjordan.size();
                    // getDescription() is dereferenced directly, so every entry needs a non-null
                    // description. Entries marked "web" open in the web activity, and any other
                    // value opens the detail activity.
                    if (mjordan.get(i).getDescription().equals("web")) {

                        // The web activity receives the entry's videoUrl under the "web" key; for
                        // these entries it is a page address rather than a media file.
                        Intent intent = new Intent(context, MyADWebActivity.class);
                        intent.putExtra("web", mjordan.get(i).getVideoUrl());
                        startActivity(intent);
                    }else {
                        // The detail activity receives the entry's videoUrl under "url" and its
                        // title under "tag", so both fields must be present in the data.
                        Intent intent = new Intent(getActivity(), JrdetailActivity.class);

                        intent.putExtra("url", mjordan.get(i).getVideoUrl());
                        intent.putExtra("tag", mjordan.get(i).getTitle());
                        startActivity(intent);
                    }
                }
            });
            title.setText("节日祝福大全");
            // The adapter is created and stored before the load starts, because both loaders call
            // adapter.notifyDataSetChanged() once their entries are appended.
            grideview.setAdapter(adapter = new Mydapter());
            // Same flag test as for the app bar above: when a flag is set the remote list is
            // fetched with fallback, and when neither is set the embedded list is shown at once.
            if (SplashActivity.istime||SplashActivity.isverson){
                iniData();
            }else {
                inijsonData();
            }
            view.findViewById(R.id.iv_back).setVisibility(View.GONE);
            view.findViewById(R.id.tv_share).setVisibility(View.GONE);
            // Position i indexes mjordan directly, matching getView, so a tap maps to the entry
            // whose title is shown in that cell.
            grideview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                    // Same routing as the random button; taps only reach cells that exist, so
                    // unlike that button no empty-list check is needed here.
                    if (mjordan.get(i).getDescription().equals("web")) {

                        Intent intent = new Intent(context, MyADWebActivity.class);
                        intent.putExtra("web", mjordan.get(i).getVideoUrl());
                        startActivity(intent);
                    }else {
                        Intent intent = new Intent(getActivity(), JrdetailActivity.class);

                        intent.putExtra("url", mjordan.get(i).getVideoUrl());
                        intent.putExtra("tag", mjordan.get(i).getTitle());
                        startActivity(intent);
                    }
                }
            });

        }
        return view;
    }

    /**
     * This override and the two after it only call super and add no behaviour of their own.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Adapter drawing one cell per mjordan entry; the click handlers read mjordan themselves
     * rather than going through getItem or getItemId.
     */
    private final class Mydapter extends BaseAdapter {

        /**
         * The cell count follows mjordan, so an empty list shows an empty grid until a loader
         * appends entries and notifies the adapter.
         */
        @Override
        public int getCount() {
            return mjordan.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHoder hoder;
            // Recycled cells carry their ViewHoder in the tag, so the findViewById lookups happen
            // only when a cell is first inflated.
            if (view == null) {
                hoder = new ViewHoder();
                // Inflated with a null parent, so layout parameters declared on the item layout's
                // root are not applied from the grid.
                view = minflater.inflate(R.layout.item_home_item, null);
                hoder.mimageview = (ImageView) view.findViewById(R.id.imageview);
                hoder.tv_time = (TextView) view.findViewById(R.id.tvTime);
                hoder.tvTitle = (TextView) view.findViewById(R.id.tvTitle);
                view.setTag(hoder);
            } else {
                hoder = (ViewHoder) view.getTag();
            }
            // Title and time are rewritten on every call, so a recycled cell shows this position's
            // values and not those of the entry it last held.
            hoder.tvTitle.setText(mjordan.get(i).getTitle());
            hoder.tv_time.setText(mjordan.get(i).getTime());
            // ImageLoader loads the entry's pictureUrl into this cell's ImageView, using the host
            // activity as the context.
            ImageLoader.LoaderNet1(getActivity(), mjordan.get(i).getPictureUrl(), hoder.mimageview);


            return view;
        }
    }

    /**
     * Holds the three views of one cell so that getView can rebind them without searching the
     * layout again.
     */
    class ViewHoder {
        ImageView mimageview;
        TextView tvTitle, tv_time;

    }
}
