/*
 * Builds the music screen: its layout is inflated, then ten buttons each get tap and long-press
 * handlers and a label, with the button's id choosing the sound.
 */
package com.bralerio.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bralerio.R;

public class MusicFragment extends FunFragment {

	public static MusicFragment newInstance() {
		return new MusicFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Buttons can only be wired after this call, because buildButton looks them up in the root
		// view it stores.
		View view = inflate(R.layout.fragment_troll_fragment_music, inflater, container);
		buildButton(R.id.music_1_1, R.string.john_cena);
		buildButton(R.id.music_1_2, R.string.xfiles);
		buildButton(R.id.music_2_1, R.string.run);
		buildButton(R.id.music_2_2, R.string.ussr_anthem);
		buildButton(R.id.music_3_1, R.string.medieval);
		buildButton(R.id.music_3_2, R.string.nyan_cat);
		buildButton(R.id.music_4_1, R.string.brain_powa);
		buildButton(R.id.music_4_2, R.string.rick_roll);
		buildButton(R.id.music_5_1, R.string.leek_spin);
		buildButton(R.id.music_5_2, R.string.mortal_kombat);
		// The returned view is the same one buildButton searched.
		return view;
	}
}
