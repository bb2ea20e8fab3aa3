/*
 * Pages through wallpapers in a ViewPager; each page shows the image with set, download and
 * favourite controls wired to their listeners. The adapter holds the state those listeners share:
 * the context, the favourites database, a favourite flag that setPrimaryItem keeps in step with
 * the page in view, and a loading dialog. ImageDownloadTask shows the dialog, fetches the bitmap
 * for a url in the background, then on the main thread adds it to the media store, writes it as a
 * PNG file under a folder named after the app, and reports the result.
 */
package wallpaper.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;

import com.squareup.picasso.Picasso;

import app.db.RingtoneDatabase;
import app.model.Wallpaper;

import com.sybelix.setcallertune2020.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

public class WallpaperPagerAdapter extends PagerAdapter {
    Context context;
    /**
     * Holds only for the primary page; pages off screen get their icons from instantiateItem.
     */
    boolean favourite;
    RingtoneDatabase database;
    TextView statusText;
    LayoutInflater inflater;
    ArrayList<Wallpaper> wallpapers;
    Dialog dialog;

    public WallpaperPagerAdapter(Context context, ArrayList<Wallpaper> wallpapers) {
        this.context = context;
        this.wallpapers = wallpapers;
        Log.e("JANE",""+wallpapers.size());
        this.inflater = LayoutInflater.from(this.context);
        this.database = new RingtoneDatabase(this.context);
        // The download task shows these without a check, so they exist before any page does.
        this.dialog = new Dialog(this.context);
        this.dialog.setContentView(R.layout.dialog_loading);
        this.statusText = this.dialog.findViewById(R.id.loading_text);
    }

    @Override
    public int getCount() {
        return wallpapers.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so identity is the match.
        return view == object;
    }

    /**
     * One page: the image, with buttons to set it as the wallpaper, download it and mark it as a
     * favourite.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = inflater.inflate(R.layout.wallpaper_page, container, false);
        ImageView imageView = page.findViewById(R.id.wallpaper_image);
        Button setButton = page.findViewById(R.id.btn_set_wallpaper);
        Button downloadButton = page.findViewById(R.id.btn_download);
        ImageView favouriteView = page.findViewById(R.id.btn_favourite);
        Picasso.get().load(wallpapers.get(position).url).into(imageView);
        // Each page's icon is set from the database when the page is created, separate from the
        // shared flag.
        favouriteView.setBackgroundResource(database.hasRecord("WALLTABLE", wallpapers.get(position).id) ? R.drawable.ic_fav_fill : R.drawable.ic_fav);
        setButton.setOnClickListener(new SetWallpaperListener(this, setButton, imageView));
        downloadButton.setOnClickListener(new WallpaperDownloadListener(this, downloadButton, position));
        favouriteView.setOnClickListener(new WallpaperFavouriteListener(this, favouriteView, position));
        // The page must be added to the container here; destroyItem later removes this same
        // object.
        container.addView(page);
        return page;
    }

    /**
     * The favourite flag serves every page, so it follows the page in view.
     */
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // Runs as the pager settles on a primary page. Example: swiping to page 3 reloads
        // favourite from whether wallpaper 3's id is in WALLTABLE, so a tap there picks delete or
        // insert to match.
        favourite = database.hasRecord("WALLTABLE", wallpapers.get(position).id);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }


    class ImageDownloadTask extends AsyncTask {
        String tag = "DownloadImage";

        @Override
        protected Object doInBackground(Object[] params) {
            Bitmap bitmap = null;
            try {
                // params is the String array given to execute, and only its first url is read; any
                // failure leaves bitmap null.
                InputStream inputStream = new URL(((String[]) params)[0]).openStream();
                bitmap = BitmapFactory.decodeStream(inputStream);
                inputStream.close();
            } catch (Exception exception) {
                Log.d(tag, "Exception 1, Something went wrong!");
                exception.printStackTrace();
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Object o) {

            Bitmap bitmap = (Bitmap) o;
            Context context = WallpaperPagerAdapter.this.context;
            boolean saved = false;
            try
            {
                // With a null bitmap from a failed download, the compress call throws at the
                // latest; the catch logs it and saved stays false.
                String root = Environment.getExternalStorageDirectory().toString();
                File folder = new File(root + "/" + context.getString(R.string.app_name));
                folder.mkdirs();
                // The current time in milliseconds names the file, so each save gets a new name.
                String filename = System.currentTimeMillis()+".png" ;
                File file = new File(folder, filename);
                String title = "demo_image";
                String desc = "demo_image";
                    // This adds a separate copy to the media store; saved reflects only the file
                    // write below.
                    MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, title, desc);
                try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                    // Try-with-resources closes the stream even when compress fails, and saved
                    // takes compress's return value.
                    saved = bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                }

            } catch (Exception exception) {
                Log.d("saveImage", "Exception 2, Something went wrong!");
                exception.printStackTrace();
            }
            // The constructor always creates the dialog; this closes the one shown by
            // onPreExecute.
            if(dialog!=null)
            {
                dialog.dismiss();
            }
            Toast.makeText(WallpaperPagerAdapter.this.context, saved ? "Downlaod Succesfull" : "Download Failed", Toast.LENGTH_SHORT).show();

        }

        @Override
        protected void onPreExecute() {
            // Runs on the main thread before doInBackground, so the dialog stays up while the
            // image downloads.
            statusText.setText("Downloading");
            dialog.show();
            super.onPreExecute();
        }

    }
}
