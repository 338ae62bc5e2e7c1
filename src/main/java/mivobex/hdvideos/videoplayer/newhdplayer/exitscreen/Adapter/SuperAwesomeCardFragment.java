/*
 * Builds a screen of seven horizontal rows of app cards, each row filled from its own JSON
 * endpoint when the device is online. newInstance stores a position in the arguments and onCreate
 * reads it back. onCreateView tints the status bar on API 21 and up, then initView clears the
 * seven lists, finds the views, wires the seven "more" links and enqueues the seven Volley
 * requests. Each response is parsed by its showJSONAPIn method into arrayListApin, with a random
 * rating per item, and an adapter is attached only if that list is not empty. A "more" click
 * copies one row's list into the static arrayListTmp before starting ListAppActivity, which reads
 * that list.
 */
package mivobex.hdvideos.videoplayer.newhdplayer.exitscreen.Adapter;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import mivobex.hdvideos.videoplayer.newhdplayer.R;
import mivobex.hdvideos.videoplayer.newhdplayer.exitscreen.Globles;
import mivobex.hdvideos.videoplayer.newhdplayer.exitscreen.ListAppActivity;
import mivobex.hdvideos.videoplayer.newhdplayer.exitscreen.Model.AppList;
import mivobex.hdvideos.videoplayer.newhdplayer.exitscreen.Model.Const;

import java.util.ArrayList;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SuperAwesomeCardFragment extends Fragment {


    /**
     * Arguments key written by newInstance and read by onCreate; both must use this same key.
     */
    private static final String ARG_POSITION = "position";

    /**
     * Filled in onCreate from the arguments bundle.
     */
    private int position;

    /**
     * The position goes into the arguments bundle rather than a constructor. The framework
     * recreates fragments with the no-argument constructor and restores their arguments, so the
     * value survives that.
     */
    public static SuperAwesomeCardFragment newInstance(int position) {
        SuperAwesomeCardFragment f = new SuperAwesomeCardFragment();
        Bundle b = new Bundle();
        b.putInt(ARG_POSITION, position);
        f.setArguments(b);

        return f;
    }

    /**
     * Rows are matched by their suffix: recyler_view_n, txt_more_n, APIn and arrayListApin all
     * belong to row n, with the first row having no suffix on txt_more.
     */
    RecyclerView recyler_view_1,recyler_view_2,recyler_view_3,recyler_view_4,recyler_view_5,recyler_view_6,recyler_view_7;
    TextView txt_more,txt_more_2,txt_more_3,txt_more_4,txt_more_5,txt_more_6,txt_more_7;

    /**
     * Endpoint URLs, copied from Const when the fragment object is constructed.
     */
    String API1 = Const.API1;
    String API2 = Const.API2;
    String API3 = Const.API3;
    String API4 = Const.API4;
    String API5 = Const.API5;
    String API6 = Const.API6;
    String API7 = Const.API7;

    /**
     * Each response must be an object whose "posts" array holds objects with string values under
     * "message", "applink" and "appicon". A post that lacks any of these makes getString throw,
     * which ends parsing for that row.
     */
    String JSON_ARRAY = "posts";
    String KEY_ID = "id";
    String KEY_NAME = "message";
    String KEY_ICON = "appicon";
    String KEY_LINK = "applink";

    /**
     * Static, so a single list is shared by every instance of this fragment and by
     * ListAppActivity. Each "more" click replaces its whole content.
     */
    public static ArrayList<AppList> arrayListTmp = new ArrayList<>();
    /**
     * Each list is cleared in initView and then written only by its own showJSONAPIn handler.
     */
    ArrayList<AppList> arrayListApi1 = new ArrayList<>();
    ArrayList<AppList> arrayListApi2 = new ArrayList<>();
    ArrayList<AppList> arrayListApi3 = new ArrayList<>();
    ArrayList<AppList> arrayListApi4 = new ArrayList<>();
    ArrayList<AppList> arrayListApi5 = new ArrayList<>();
    ArrayList<AppList> arrayListApi6 = new ArrayList<>();
    ArrayList<AppList> arrayListApi7 = new ArrayList<>();

    /**
     * Nine entries, and "5.0" appears four times, so each draw gives 5.0 with probability 4/9 and
     * 4.2 with probability 2/9.
     */
    String[] rateList = {"5.0", "4.7", "4.5", "4.2", "5.0", "5.0", "4.2", "4.1", "5.0"};

    /**
     * One generator is shared by produceNumber and pickItem.
     */
    Random random = new Random();
    int selectedIndex = 0;

    /**
     * Runs during construction and relies on rateList and random being initialised first. Moving
     * this field above them would hit a null. The call also sets selectedIndex.
     */
    String rate = rateList[produceNumber()];

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the fragment was made through newInstance. Without arguments, getArguments()
        // returns null and this line throws.
        position = getArguments().getInt(ARG_POSITION);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.swipe_exit_layout, container, false);

        // setStatusBarColor exists only from API 21 on, so older devices skip the tint.
        if(Build.VERSION.SDK_INT >= 21) {

            // This changes the host activity's window, not only this fragment's view.
            Window window = getActivity().getWindow();
            // The translucent flag has to be cleared and the system-bar-backgrounds flag set, or
            // the color passed to setStatusBarColor is not drawn.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.play_status_bar_color));
        }

        // Runs after inflation because initView looks up every view inside v.
        initView(v);
        return v;
    }

    /**
     * Returns an index from 0 to rateList.length - 1, here 0 to 8, and keeps it in selectedIndex.
     */
    public int produceNumber() {
        selectedIndex = random.nextInt(rateList.length);
        return selectedIndex;
    }

    /**
     * Independent of selectedIndex; every call draws a fresh rating.
     */
    public String pickItem() {
        return rateList[random.nextInt(rateList.length)];
    }


    /**
     * Called on each onCreateView. The lists are fields that outlive a recreated view, so they are
     * emptied first; without that, a second view creation would append a second copy of every
     * response.
     */
    private void initView(View view) {

        arrayListApi1.clear();
        arrayListApi2.clear();
        arrayListApi3.clear();
        arrayListApi4.clear();
        arrayListApi5.clear();
        arrayListApi6.clear();
        arrayListApi7.clear();

        recyler_view_1 = view.findViewById(R.id.recyler_view_1);
        recyler_view_2 = view.findViewById(R.id.recyler_view_2);
        recyler_view_3 = view.findViewById(R.id.recyler_view_3);
        recyler_view_4 = view.findViewById(R.id.recyler_view_4);
        recyler_view_5 = view.findViewById(R.id.recyler_view_5);
        recyler_view_6 = view.findViewById(R.id.recyler_view_6);
        recyler_view_7 = view.findViewById(R.id.recyler_view_7);

        txt_more = view.findViewById(R.id.txt_more);
        txt_more_2 = view.findViewById(R.id.txt_more_2);
        txt_more_3 = view.findViewById(R.id.txt_more_3);
        txt_more_4 = view.findViewById(R.id.txt_more_4);
        txt_more_5 = view.findViewById(R.id.txt_more_5);
        txt_more_6 = view.findViewById(R.id.txt_more_6);
        txt_more_7 = view.findViewById(R.id.txt_more_7);

        txt_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Clearing before addAll makes the activity see only this row's apps. If this
                // row's response has not arrived yet, the copy is empty.
                arrayListTmp.clear();
                // Copies the list's current items at click time, so items that arrive later do not
                // reach an already started ListAppActivity.
                arrayListTmp.addAll(arrayListApi1);
                startActivity(new Intent(getActivity(), ListAppActivity.class));
            }
        });

        txt_more_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                arrayListTmp.clear();
                arrayListTmp.addAll(arrayListApi2);
                startActivity(new Intent(getActivity(), ListAppActivity.class));
            }
        });

        txt_more_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                arrayListTmp.clear();
                arrayListTmp.addAll(arrayListApi3);
                startActivity(new Intent(getActivity(), ListAppActivity.class));
            }
        });

        txt_more_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                arrayListTmp.clear();
                arrayListTmp.addAll(arrayListApi4);
                startActivity(new Intent(getActivity(), ListAppActivity.class));
            }
        });

        txt_more_5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                arrayListTmp.clear();
                arrayListTmp.addAll(arrayListApi5);
                startActivity(new Intent(getActivity(), ListAppActivity.class));
            }
        });

        txt_more_6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                arrayListTmp.clear();
                arrayListTmp.addAll(arrayListApi6);
                startActivity(new Intent(getActivity(), ListAppActivity.class));
            }
        });

        txt_more_7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                arrayListTmp.clear();
                arrayListTmp.addAll(arrayListApi7);
                startActivity(new Intent(getActivity(), ListAppActivity.class));
            }
        });

        // Offline, no request is sent: the rows keep no adapter and every "more" link hands over
        // an empty list. The answers may arrive in any order; each one writes only its own list
        // and row.
        if (Globles.isOnline(getActivity())) {

            // Each call only enqueues a request and returns right away, so initView finishes
            // before any row is filled.
            Api1();
            Api2();
            Api3();
            Api4();
            Api5();
            Api6();
            Api7();
        }
    }

    /**
     * Fetches API7 into row 7, on the app's shared RequestQueue. The error listener is empty, so a
     * failed request leaves the row empty and nothing is logged.
     */
    private void Api7() {

        StringRequest stringRequest = new StringRequest(API7, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                showJSONAPI7(response);
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });

        RequestQueue requestQueue = Globles.getRequestQueue(getActivity());
        requestQueue.add(stringRequest);
    }

    /**
     * Turns API7's body into arrayListApi7 and attaches the adapter to row 7. Volley delivers the
     * response on the main thread, which lets this method touch views directly.
     */
    private void showJSONAPI7(String response) {

        AppList appList;
        try {
            JSONObject jsonObject = new JSONObject(response);

            // Throws if "posts" is missing or is not an array. The catch then leaves the list
            // empty and the row without an adapter.
            JSONArray posts = jsonObject.getJSONArray(JSON_ARRAY);
            // An empty "posts" array adds nothing, so the check below skips the adapter.
            for (int i = 0; i < posts.length(); i++) {
                appList = new AppList();
                JSONObject jo = posts.getJSONObject(i);

                appList.setName(jo.getString(KEY_NAME));
                appList.setLink(jo.getString(KEY_LINK));
                appList.setIcon(jo.getString(KEY_ICON));
                // Each post gets its own draw. For example, three posts get three independent
                // ratings, any of which may repeat.
                appList.setRate(pickItem());
                arrayListApi7.add(appList);
            }

            // The adapter is set only after the loop. If a JSONException hits partway through, the
            // posts already added stay in arrayListApi7 and reach "more", but row 7 shows nothing.
            if (arrayListApi7.size() > 0) {

                // HORIZONTAL with no reverse layout, so the cards scroll sideways starting from
                // the first post.
                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                AppListGoogleAdapter appListAdapter = new AppListGoogleAdapter(getActivity(), arrayListApi7);
                recyler_view_7.setLayoutManager(layoutManager);
                recyler_view_7.setItemAnimator(new DefaultItemAnimator());
                recyler_view_7.setAdapter(appListAdapter);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same request flow as Api7, for API6, with the result handed to showJSONAPI6.
     */
    private void Api6() {

        StringRequest stringRequest = new StringRequest(API6, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                showJSONAPI6(response);
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });

        RequestQueue requestQueue = Globles.getRequestQueue(getActivity());
        requestQueue.add(stringRequest);
    }

    /**
     * Same parsing steps as showJSONAPI7, filling arrayListApi6 and row 6.
     */
    private void showJSONAPI6(String response) {

        AppList appList;
        try {
            JSONObject jsonObject = new JSONObject(response);

            JSONArray posts = jsonObject.getJSONArray(JSON_ARRAY);
            for (int i = 0; i < posts.length(); i++) {
                appList = new AppList();
                JSONObject jo = posts.getJSONObject(i);

                appList.setName(jo.getString(KEY_NAME));
                appList.setLink(jo.getString(KEY_LINK));
                appList.setIcon(jo.getString(KEY_ICON));
                appList.setRate(pickItem());
                arrayListApi6.add(appList);
            }

            // As in row 7, no adapter is set if the list is empty or the parse failed partway.
            if (arrayListApi6.size() > 0) {

                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                AppListGoogleAdapter appListAdapter = new AppListGoogleAdapter(getActivity(), arrayListApi6);
                recyler_view_6.setLayoutManager(layoutManager);
                recyler_view_6.setItemAnimator(new DefaultItemAnimator());
                recyler_view_6.setAdapter(appListAdapter);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same request flow as Api7, for API5, with the result handed to showJSONAPI5.
     */
    private void Api5() {

        StringRequest stringRequest = new StringRequest(API5, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                showJSONAPI5(response);
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });

        RequestQueue requestQueue = Globles.getRequestQueue(getActivity());
        requestQueue.add(stringRequest);
    }

    /**
     * Same parsing steps as showJSONAPI7, filling arrayListApi5 and row 5.
     */
    private void showJSONAPI5(String response) {

        AppList appList;
        try {
            JSONObject jsonObject = new JSONObject(response);

            JSONArray posts = jsonObject.getJSONArray(JSON_ARRAY);
            for (int i = 0; i < posts.length(); i++) {
                appList = new AppList();
                JSONObject jo = posts.getJSONObject(i);

                appList.setName(jo.getString(KEY_NAME));
                appList.setLink(jo.getString(KEY_LINK));
                appList.setIcon(jo.getString(KEY_ICON));
                appList.setRate(pickItem());
                arrayListApi5.add(appList);
            }

            if (arrayListApi5.size() > 0) {

                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                AppListGoogleAdapter appListAdapter = new AppListGoogleAdapter(getActivity(), arrayListApi5);
                recyler_view_5.setLayoutManager(layoutManager);
                recyler_view_5.setItemAnimator(new DefaultItemAnimator());
                recyler_view_5.setAdapter(appListAdapter);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same request flow as Api7, for API4, with the result handed to showJSONAPI4.
     */
    private void Api4() {

        StringRequest stringRequest = new StringRequest(API4, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                showJSONAPI4(response);
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });

        RequestQueue requestQueue = Globles.getRequestQueue(getActivity());
        requestQueue.add(stringRequest);
    }

    /**
     * Same parsing steps as showJSONAPI7, filling arrayListApi4 and row 4.
     */
    private void showJSONAPI4(String response) {

        AppList appList;
        try {
            JSONObject jsonObject = new JSONObject(response);

            JSONArray posts = jsonObject.getJSONArray(JSON_ARRAY);
            for (int i = 0; i < posts.length(); i++) {
                appList = new AppList();
                JSONObject jo = posts.getJSONObject(i);

                appList.setName(jo.getString(KEY_NAME));
                appList.setLink(jo.getString(KEY_LINK));
                appList.setIcon(jo.getString(KEY_ICON));
                appList.setRate(pickItem());
                arrayListApi4.add(appList);
            }

            if (arrayListApi4.size() > 0) {

                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                AppListGoogleAdapter appListAdapter = new AppListGoogleAdapter(getActivity(), arrayListApi4);
                recyler_view_4.setLayoutManager(layoutManager);
                recyler_view_4.setItemAnimator(new DefaultItemAnimator());
                recyler_view_4.setAdapter(appListAdapter);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same request flow as Api7, for API3, with the result handed to showJSONAPI3.
     */
    private void Api3() {

        StringRequest stringRequest = new StringRequest(API3, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                showJSONAPI3(response);
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });

        RequestQueue requestQueue = Globles.getRequestQueue(getActivity());
        requestQueue.add(stringRequest);
    }

    /**
     * Same parsing steps as showJSONAPI7, filling arrayListApi3 and row 3.
     */
    private void showJSONAPI3(String response) {

        AppList appList;
        try {
            JSONObject jsonObject = new JSONObject(response);

            JSONArray posts = jsonObject.getJSONArray(JSON_ARRAY);
            for (int i = 0; i < posts.length(); i++) {
                appList = new AppList();
                JSONObject jo = posts.getJSONObject(i);

                appList.setName(jo.getString(KEY_NAME));
                appList.setLink(jo.getString(KEY_LINK));
                appList.setIcon(jo.getString(KEY_ICON));
                appList.setRate(pickItem());
                arrayListApi3.add(appList);
            }

            if (arrayListApi3.size() > 0) {

                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                AppListGoogleAdapter appListAdapter = new AppListGoogleAdapter(getActivity(), arrayListApi3);
                recyler_view_3.setLayoutManager(layoutManager);
                recyler_view_3.setItemAnimator(new DefaultItemAnimator());
                recyler_view_3.setAdapter(appListAdapter);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same request flow as Api7, for API2, with the result handed to showJSONAPI2.
     */
    private void Api2() {

        StringRequest stringRequest = new StringRequest(API2, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                showJSONAPI2(response);
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });

        RequestQueue requestQueue = Globles.getRequestQueue(getActivity());
        requestQueue.add(stringRequest);
    }

    /**
     * Same parsing steps as showJSONAPI7, filling arrayListApi2 and row 2.
     */
    private void showJSONAPI2(String response) {

        AppList appList;
        try {
            JSONObject jsonObject = new JSONObject(response);

            JSONArray posts = jsonObject.getJSONArray(JSON_ARRAY);
            for (int i = 0; i < posts.length(); i++) {
                appList = new AppList();
                JSONObject jo = posts.getJSONObject(i);

                appList.setName(jo.getString(KEY_NAME));
                appList.setLink(jo.getString(KEY_LINK));
                appList.setIcon(jo.getString(KEY_ICON));
                appList.setRate(pickItem());
                arrayListApi2.add(appList);
            }

            if (arrayListApi2.size() > 0) {

                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                AppListGoogleAdapter appListAdapter = new AppListGoogleAdapter(getActivity(), arrayListApi2);
                recyler_view_2.setLayoutManager(layoutManager);
                recyler_view_2.setItemAnimator(new DefaultItemAnimator());
                recyler_view_2.setAdapter(appListAdapter);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same request flow as Api7, for API1, with the result handed to showJSONAPI1.
     */
    private void Api1() {

        StringRequest stringRequest = new StringRequest(API1, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                showJSONAPI1(response);
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });

        RequestQueue requestQueue = Globles.getRequestQueue(getActivity());
        requestQueue.add(stringRequest);
    }

    /**
     * Same parsing steps as showJSONAPI7, filling arrayListApi1 and the first row, whose list is
     * the one txt_more passes on.
     */
    private void showJSONAPI1(String response) {

        AppList appList;
        try {
            JSONObject jsonObject = new JSONObject(response);

            JSONArray posts = jsonObject.getJSONArray(JSON_ARRAY);
            for (int i = 0; i < posts.length(); i++) {
                appList = new AppList();
                JSONObject jo = posts.getJSONObject(i);

                appList.setName(jo.getString(KEY_NAME));
                appList.setLink(jo.getString(KEY_LINK));
                appList.setIcon(jo.getString(KEY_ICON));
                appList.setRate(pickItem());
                arrayListApi1.add(appList);
            }

            if (arrayListApi1.size() > 0) {

                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                AppListGoogleAdapter appListAdapter = new AppListGoogleAdapter(getActivity(), arrayListApi1);
                recyler_view_1.setLayoutManager(layoutManager);
                recyler_view_1.setItemAnimator(new DefaultItemAnimator());
                recyler_view_1.setAdapter(appListAdapter);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
