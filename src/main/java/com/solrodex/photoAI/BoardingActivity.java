/*
 * Runs the onboarding pager, which shows eight layouts in a ViewPager with a bottom button and
 * texts that change per page. Selecting a page updates the button label, title and icon and stores
 * currentPage. The button reads currentPage to move one page on or, on the last page, to open
 * ExploreActivity and finish this screen. Reaching the last page writes intro = 1 to preferences.
 */
package com.solrodex.photoAI;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.solrodex.photoAI.ads.PreferenceManager;
import com.solrodex.photoAI.databinding.ActivityBoardingBinding;

public class BoardingActivity extends AppCompatActivity {
    /**
     * Its layout array is assigned right after construction and before it is given to the pager,
     * since getCount reads it.
     */
    public BoardingPagerAdapter adapter;
    /**
     * Updated by onPageSelected for swipes and by the button for taps, so the button continues
     * from the page on screen.
     */
    public int currentPage = 0;
    public PreferenceManager preferenceManager;

    public ActivityBoardingBinding binding;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBoardingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        preferenceManager = new PreferenceManager(this);
        // Content is laid out behind the status bar, which is then made transparent; the
        // navigation bar stays black.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getWindow().setNavigationBarColor(getResources().getColor(R.color.black));
        // Order matters: index i here is the page that case i of onPageSelected describes. For
        // example, index 2, boarding_item3, pairs with the "Enhance" button.
        int[] layouts = {
                R.layout.boarding_item2,
                R.layout.boarding_item22,
                R.layout.boarding_item3,
                R.layout.boarding_item33,
                R.layout.boarding_item4,
                R.layout.boarding_item44,
                R.layout.boarding_item5,
                R.layout.boarding_item55,
        };
        adapter = new BoardingPagerAdapter();
        adapter.boardingItemLayouts = layouts;
        binding.viewPager.setAdapter(adapter);



        // Added after the adapter, so it does not fire for the first page. The texts from case 0
        // appear only when page 0 is selected later, for example by swiping back.
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                // Pages come in pairs: even pages name a feature on the button and show an icon,
                // and odd pages set the button to "Next" and hide the icon.
                switch (position) {
                    case 0:
                        binding.textViewNext.setText("Photo Restore");
                        binding.titleText.setText("Restore Old photos");
                        binding.icon.setImageResource(R.drawable.subscribed);
                        binding.icon.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        binding.textViewNext.setText("Next");
                        binding.titleText.setText("Revive Your Memories");
                        binding.icon.setVisibility(View.GONE);
                        break;
                    case 2:
                        binding.textViewNext.setText("Enhance");
                        binding.titleText.setText("Enhance Your Photos");
                        binding.icon.setImageResource(R.drawable.bottom_menu_enhance);
                        binding.icon.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        binding.textViewNext.setText("Next");
                        binding.titleText.setText("Bring Out Every Detail");
                        binding.icon.setVisibility(View.GONE);
                        break;
                    case 4:
                        binding.textViewNext.setText("Remove Object");
                        binding.titleText.setText("Remove Cluttered Objects");
                        binding.icon.setImageResource(R.drawable.bottom_menu_enhance);
                        binding.icon.setVisibility(View.VISIBLE);
                        break;
                    case 5:
                        binding.textViewNext.setText("Next");
                        binding.titleText.setText("Focus On What Matters");
                        binding.icon.setVisibility(View.GONE);
                        break;
                    case 6:
                        binding.textViewNext.setText("Remove BG");
                        binding.titleText.setText("Remove The Background");
                        binding.icon.setImageResource(R.drawable.bottom_menu_eraser);
                        binding.icon.setVisibility(View.VISIBLE);
                        break;
                    case 7:
                        binding.textViewNext.setText("Next");
                        binding.titleText.setText("Make Your Subject Pop");
                        binding.icon.setVisibility(View.GONE);
                        // Committed synchronously as soon as the last page is shown, whether or
                        // not the final button is then tapped.
                        preferenceManager.editor.putInt("intro", 1).commit();
                        break;
                    // Covers any position past 7, which eight layouts don't produce, and saves the
                    // same flag as the last page.
                    default:
                        binding.textViewNext.setText("Next");
                        binding.titleText.setText("Many More");
                        binding.icon.setVisibility(View.GONE);
                        preferenceManager.editor.putInt("intro", 1).commit();
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        binding.llButton.setOnClickListener(view -> {
            // With 8 pages, taps on pages 0 to 6 advance by one. On page 7 the tap opens
            // ExploreActivity, and finish removes onboarding from the back stack.
            if (currentPage < adapter.getCount() - 1) {
                currentPage++;
                // setCurrentItem also fires onPageSelected, which updates the texts and sets
                // currentPage to the same value.
                binding.viewPager.setCurrentItem(currentPage);
            } else {
                startActivity(new Intent(BoardingActivity.this, ExploreActivity.class));
                finish();
            }
        });




    }
}
