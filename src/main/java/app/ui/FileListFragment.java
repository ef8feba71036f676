/*
 * Lists every regular file under the app's external files directory, including those in
 * subfolders, in a RecyclerView. u calls loadFiles to fill fileList; F finds the views, sets the
 * title, builds the adapter and wires pull-to-refresh; B builds the adapter again. setupRecycler
 * always creates a new FileListAdapter over the current fileList, so a rescan appears only after
 * it is called.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.fragment.app.FragmentActivity;

import app.files.FileListAdapter;

import com.belnonex.k.zachariah.barometerandroid.R;

import java.io.File;
import java.util.ArrayList;

public class FileListFragment extends Fragment {
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefresh;
    /**
     * loadFiles replaces this list rather than refilling it, so an adapter built before a rescan
     * keeps showing the old list.
     */
    public ArrayList<File> fileList = new ArrayList<>();
    @Override
    public void F(View view) {
        swipeRefresh = view.findViewById(R.id.swipeRefreshFiles);
        recyclerView = view.findViewById(R.id.fileList);
        TextView title = view.findViewById(R.id.files_title);
        title.setText(getResources().getString(R.string.saved_files_title));
        setupRecycler();
        // A refresh rescans storage, then rebuilds the adapter from the new fileList.
        if (swipeRefresh != null) swipeRefresh.setOnRefreshListener(()-> {
            loadFiles(); setupRecycler();
            swipeRefresh.setRefreshing(false);
        });

    }
    public void setupRecycler() {
        // The result is ignored; the call only enforces that the fragment is attached, throwing
        // IllegalStateException otherwise.
        requireActivity();
        recyclerView.setLayoutManager(new LinearLayoutManager(1));
        FragmentActivity context = requireActivity();
        FileListAdapter fileListAdapter = new FileListAdapter();
        fileListAdapter.context = context;
        fileListAdapter.files = fileList;
        recyclerView.setAdapter(fileListAdapter);
    }

    @Override
    public void B() {
        setupRecycler();
        mCalled = true;
    }

    @Override
    public void u(Bundle savedInstanceState) {
        super.u(savedInstanceState);
        loadFiles();
    }

    @Override
    public View v(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_file_list, container, false);
    }
    public void loadFiles() {
        String path = requireActivity().getApplicationInfo().dataDir;
        requireActivity().getApplicationContext().getFilesDir();
        fileList = listFilesRecursive(requireActivity().getExternalFilesDir(null));
    }


    /**
     * Depth-first: each subfolder's files are added in place of the folder, in the order listFiles
     * returns, and folders themselves never appear in the result. listFiles returns null for a
     * path that isn't a readable directory, which yields an empty list.
     */
    public static ArrayList<File> listFilesRecursive(File dir) {

        ArrayList<File> fileList = new ArrayList<>();

        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    fileList.addAll(listFilesRecursive(file));
                } else {
                    fileList.add(file);
                }
            }
        }

        return fileList;
    }
}
