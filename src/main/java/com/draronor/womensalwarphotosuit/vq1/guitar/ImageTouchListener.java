/*
 * Turns touches on the guitar image into plucked strings. The playable height is touchView's
 * height minus spaceTop and spaceBottom, split into six equal zones. A pointer's Y offset below
 * spaceTop picks the zone, and that zone index goes to GuitarFragment.playString. Down events play
 * at once and store the offset in the shared levels array. Move events play again only when a
 * pointer crosses into a different zone, so sliding a finger across strums each string it passes.
 */
package com.draronor.womensalwarphotosuit.vq1.guitar;

import android.content.ActivityNotFoundException;
import android.content.res.Resources;
import android.view.MotionEvent;
import android.view.View;

class ImageTouchListener implements View.OnTouchListener {
    final GuitarFragment owner;

    ImageTouchListener(GuitarFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // For ACTION_POINTER_DOWN this is the pointer that just went down. For ACTION_DOWN it is
        // 0.
        int index = event.getActionIndex();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                try {
                    // Example: touchView 700 px with 50 px spacers gives a 600 px area. A touch at
                    // y 260 has level 210 and zone (int)(6*210/600) = 2.
                    float level = event.getY(index) - this.owner.spaceTop.getHeight();
                    // levels is indexed by pointer index. An index past its length throws, and the
                    // catch below logs it without playing.
                    this.owner.levels[index] = level;
                    // The int cast rounds toward zero. With the 600 px area, level -40 gives zone
                    // 0, and a touch inside spaceBottom at level 630 gives zone 6.
                    this.owner.playString((int) ((6.0f * level) / (this.owner.touchView.getHeight() - this.owner.spaceBottom.getHeight() - this.owner.spaceTop.getHeight())));
                    break;
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                    break;
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                    break;
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                    break;
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                    break;
                } catch (NullPointerException e) {
                    e.printStackTrace();
                    break;
                } catch (StackOverflowError e) {
                    e.printStackTrace();
                    break;
                }
            // Every path through the down case breaks, so this case runs only for real moves.
            // Other actions, such as ACTION_UP, do nothing.
            case MotionEvent.ACTION_MOVE:
                try {
                    // A move event carries all active pointers, so each one is checked.
                    int size = event.getPointerCount();
                    for (int i = 0; i < size; i++) {
                        try {
                            try {
                                // Play a string only when the pointer moves into another of the six string zones
                                float level = event.getY(i) - this.owner.spaceTop.getHeight();
                                // Example with the 600 px area: moving from level 210 (zone 2) to
                                // 310 (zone 3) plays string 3. Moving from 210 to 290 stays in
                                // zone 2 and plays nothing.
                                if ((int) ((6.0f * level) / (this.owner.touchView.getHeight() - this.owner.spaceBottom.getHeight() - this.owner.spaceTop.getHeight())) != ((int) ((6.0f * this.owner.levels[i]) / (this.owner.touchView.getHeight() - this.owner.spaceBottom.getHeight() - this.owner.spaceTop.getHeight())))) {
                                    this.owner.playString((int) ((6.0f * level) / (this.owner.touchView.getHeight() - this.owner.spaceBottom.getHeight() - this.owner.spaceTop.getHeight())));
                                    // The level is updated only on a zone change, so the next
                                    // comparison is against the last zone played.
                                    this.owner.levels[i] = level;
                                }
                            } catch (OutOfMemoryError e) {
                                e.printStackTrace();
                            } catch (ArrayIndexOutOfBoundsException e) {
                                e.printStackTrace();
                            } catch (ActivityNotFoundException e) {
                                e.printStackTrace();
                            } catch (Resources.NotFoundException e) {
                                e.printStackTrace();
                            } catch (NullPointerException e) {
                                e.printStackTrace();
                            } catch (StackOverflowError e) {
                                e.printStackTrace();
                            }
                        } catch (OutOfMemoryError e) {
                            e.printStackTrace();
                            break;
                        } catch (ArrayIndexOutOfBoundsException e) {
                            e.printStackTrace();
                            break;
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                            break;
                        } catch (Resources.NotFoundException e) {
                            e.printStackTrace();
                            break;
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                            break;
                        } catch (StackOverflowError e) {
                            e.printStackTrace();
                            break;
                        }
                    }
                    break;
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                    break;
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                    break;
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                    break;
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                    break;
                } catch (NullPointerException e) {
                    e.printStackTrace();
                    break;
                } catch (StackOverflowError e) {
                    e.printStackTrace();
                    break;
                }
        }
        // Returning true consumes every event, so the view keeps receiving the rest of the
        // gesture.
        return true;
    }
}
