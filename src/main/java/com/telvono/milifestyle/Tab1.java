/*
 * Fragment that lists videos of the type given in its arguments, fetched page by page through
 * NetworkController.getvideo into a RecyclerView backed by VideoAdapter. Page 1 loads once the
 * SwipeRefreshLayout has been laid out, and pull-to-refresh clears the list and starts again at
 * page 1. The adapter's load-more callback raises current_page and calls loadMore, which appends a
 * "load" placeholder row before requesting. getvideolist's callbacks remove that placeholder
 * whenever current_page is above 1, so arraylist, current_page and the placeholder have to change
 * together.
 */
package com.telvono.milifestyle;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.telvono.milifestyle.Adapter.VideoAdapter;
import com.telvono.milifestyle.Rest.LoadingDialog;
import com.telvono.milifestyle.Rest.NetworkController;
import com.telvono.milifestyle.Rest.ResponseListener;
import com.telvono.milifestyle.util.CheckNetwork;
import com.telvono.milifestyle.util.VideoPojo;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class Tab1 extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    RecyclerView recyclerview;
    /**
     * Rows of type "currnt" hold videos; a trailing "load" row stands in for a later page while it
     * is requested.
     */
    ArrayList<VideoPojo> arraylist=new ArrayList<>();
    VideoAdapter videoAdapter;
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Pages are numbered from 1; a value above 1 tells the response callbacks that loadMore
     * appended a placeholder which must be removed.
     */
    int current_page=1;
    String type;

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.activity_video_list,container,false);

        // The fragment has to be created with arguments holding "type"; that string is sent with
        // every page request.
        type = getArguments().getString("type");
        recyclerview = view.findViewById(R.id.recyclerview);
        swipeRefreshLayout=view.findViewById(R.id.swiperefreshlayout);
        swipeRefreshLayout.setOnRefreshListener(this);

        // call get video list api
        swipeRefreshLayout.post(
                new Runnable() {
                    @Override
                    public void run() {
                        // check Internet connection
                        if (CheckNetwork.isInternetAvailable(getContext())) {
                            // The spinner is turned on here and turned off in both callbacks of
                            // getvideolist.
                            swipeRefreshLayout.setRefreshing(true);
                            getvideolist(current_page);
                        } else {
                            Toast.makeText(getContext(), "No network available, please check your WiFi or Data connection", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
        );

        // arraylist is handed to the adapter and later changed in place by the callbacks, with
        // each change followed by a notify call.
        videoAdapter = new VideoAdapter(arraylist, getActivity());
        recyclerview.setAdapter(videoAdapter);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        recyclerview.setLayoutManager(mLayoutManager);

        recyclerview.setItemAnimator(new DefaultItemAnimator());
        videoAdapter.setLoadMoreListener(new VideoAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Posting runs the page increment and the placeholder insert after the current
                // RecyclerView pass instead of inside the adapter's callback.
                recyclerview.post(new Runnable() {
                    @Override
                    public void run() {
                        // The page number is raised before the request is made and lowered again
                        // if the device is offline or the request fails.
                        current_page++;
                        loadMore(current_page);
                    }
                });
            }
        });

        return view;
    }

    /**
     * Requests one page and, when the body's status is "1", appends one VideoPojo per element of
     * "data", numbered by its index within that page; any other status shows msg in a toast.
     */
    void getvideolist(int page) {
        NetworkController.getInstance().getvideo(page,type, new LoadingDialog(getActivity()), new ResponseListener() {
            @Override
            public void onResponseSuccess(Response response, Dialog loadingDialog) throws IOException, JSONException {
                if (response.isSuccessful()) {
                    JSONObject jsonObj = new JSONObject(response.body().toString());
                    String msg = jsonObj.getString("msg");
                    String status = jsonObj.getString("status");
                    if (status.equals("1")) {
                        // Example: with page 1 holding 10 rows, loading page 2 adds the
                        // placeholder as row 11, which is removed here before the new rows are
                        // appended.
                        if (current_page > 1) {
                            // drop the loading placeholder
                            arraylist.remove(arraylist.size() - 1);
                        }
                        JSONArray dataArray = jsonObj.getJSONArray("data");
                        for (int i = 0; i < dataArray.length(); i++) {
                            JSONObject myData = dataArray.getJSONObject(i);
                            // Each field is read with getString, so a missing key throws
                            // JSONException out of this callback.
                            arraylist.add(new VideoPojo(i, "currnt",
                                    myData.getString("id"),
                                    myData.getString("video_thumbnail"),
                                    myData.getString("add_date"),
                                    myData.getString("video_name"),
                                    myData.getString("video_link"),
                                    myData.getString("video_description")
                            ));

                        }
                        videoAdapter.notifyDataChanged();
                    } else {
                        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                    }
                }
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onResponseFailure(Throwable t, Dialog loadingDialog) {
                Toast.makeText(getActivity(), t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                loadingDialog.dismiss();
                swipeRefreshLayout.setRefreshing(false);
                // Only load-more raises current_page above 1 and adds a placeholder, so only that
                // case is rolled back; a failed first page just stops the spinner.
                if (current_page > 1) {
                    // drop the loading placeholder and go back to the last page shown
                    arraylist.remove(arraylist.size() - 1);
                    current_page--;
                    videoAdapter.notifyDataChanged();
                }
            }
        });
    }

    private void loadMore(int current_page) {
        // The placeholder has type "load" and null fields; the callbacks remove it by position as
        // the last row.
        arraylist.add(new VideoPojo(0, "load", null, null, null, null, null, null));
        videoAdapter.notifyItemInserted(arraylist.size() - 1);
        if (CheckNetwork.isInternetAvailable(getActivity())) {
            getvideolist(current_page);
        } else {
            Toast.makeText(getActivity(), "No network available, please check your WiFi or Data connection", Toast.LENGTH_SHORT).show();
            arraylist.remove(arraylist.size() - 1);
            // Tab1.this is needed because the parameter hides the field; undoing the increment
            // lets the next load-more ask for the same page again.
            Tab1.this.current_page--;
            videoAdapter.notifyDataChanged();
        }
    }

    @Override
    public void onRefresh() {
        if (CheckNetwork.isInternetAvailable(getActivity())) {
            swipeRefreshLayout.setRefreshing(true);
            // Resetting to 1 stops the callbacks from removing a placeholder that is not there,
            // and clearing first keeps page 1 from being appended after the old rows.
            current_page = 1;
            arraylist.clear();
            videoAdapter.notifyDataChanged();
            getvideolist(current_page);
        } else {
            Toast.makeText(getActivity(), "No network available, please check your WiFi or Data connection", Toast.LENGTH_SHORT).show();
        }
    }


}
