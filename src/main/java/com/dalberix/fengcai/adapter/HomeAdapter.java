/*
 * Supplies grid cells from three parallel arrays: each position shows contents[position] as body
 * text, titles[position] as heading and imgs[position] as an image resource, and the cell count
 * comes from contents alone. getView inflates item_homegride only when no recycled view is
 * offered, and caches its three child views in a Holder stored as the view's tag, so rebinding a
 * reused cell skips findViewById.
 */
package com.dalberix.fengcai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalberix.fengcai.R;

public class HomeAdapter extends BaseAdapter
{

	private HomeAdapter adapter;

	private Context context;
	private String[] contents;
	private int[] imgs;
	private String[] titles;

	public HomeAdapter(Context context, String[] titles, String[] contents, int[] imgs)
	{
		this.context = context;
		this.titles = titles;
		this.contents = contents;
		this.imgs = imgs;
		adapter = HomeAdapter.this;
	}

	@Override
	public int getCount()
	{
		// titles and imgs must be at least as long as contents, or getView throws
		// ArrayIndexOutOfBoundsException at the extra positions.
		return contents.length;
	}

	@Override
	public Object getItem(int position)
	{
		return position;
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		Holder holder;
		if (convertView == null)
		{
			holder = new Holder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_homegride, null);
			holder.gridecontent = (TextView) convertView.findViewById(R.id.gridecontent);
			holder.grideimg = (ImageView) convertView.findViewById(R.id.grideimg);
			holder.gridetitle = (TextView) convertView.findViewById(R.id.gridetitle);
			convertView.setTag(holder);
		}
		else
		{
			// A reused view already carries the Holder set in the branch above, so this cast holds
			// as long as convertView comes from this adapter.
			holder = (Holder) convertView.getTag();
		}
		holder.gridecontent.setText(contents[position]);
		holder.gridetitle.setText(titles[position]);
		holder.grideimg.setImageResource(imgs[position]);
		return convertView;
	}

	class Holder
	{
		public TextView gridecontent;
		public ImageView grideimg;
		public TextView gridetitle;
	}

}
