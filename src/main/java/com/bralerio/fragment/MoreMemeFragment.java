/*
 * Builds a second meme screen the same way: it inflates its own layout, then wires ten buttons,
 * pairing each layout id with its label string; the id, not the label, selects the sound.
 */
package com.bralerio.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bralerio.R;

public class MoreMemeFragment extends FunFragment {

	public static MoreMemeFragment newInstance() {
		return new MoreMemeFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Must precede the buildButton calls, which search the view stored here; an id missing
		// from this layout gives a null button.
		View view = inflate(R.layout.fragment_troll_fragment_more_meme, inflater, container);
		buildButton(R.id.more_meme_1_1, R.string.excuse_mam);
		buildButton(R.id.more_meme_1_2, R.string.yeyeyehoho);
		buildButton(R.id.more_meme_2_1, R.string.classified);
		buildButton(R.id.more_meme_2_2, R.string.goodbye);
		buildButton(R.id.more_meme_3_1, R.string.here_we_go_again);
		buildButton(R.id.more_meme_3_2, R.string.bruh);
		buildButton(R.id.more_meme_4_1, R.string.directed_by);
		buildButton(R.id.more_meme_4_2, R.string.noice);
		buildButton(R.id.more_meme_5_1, R.string.nani);
		buildButton(R.id.more_meme_5_2, R.string.ready_rumble);
		return view;
	}
}
