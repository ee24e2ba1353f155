/*
 * Reorders layer rows while one is dragged, keeping the adapter's flat list, the group tree and
 * the shown rows in step. Each call to j clamps the two positions. When the dragged row is a
 * group, j snapshots the list, calls detachLayer on it, diffs the snapshot against the resulting
 * list and feeds the differences to an updater that wraps the adapter, as batched removals,
 * insertions, moves and changes. It then places the item under the group whose span covers the
 * target, swaps the two entries and tells the adapter. fromPosition and toPosition stay set
 * between moves, are read when the drag ends and are then reset to -1.
 */
package app.layers.reorder;

import M2.C_2;
import M2.b_2;
import M2.j_2;
import M2.k_2;
import M2.l_2;
import M2.m;
import M2.n_2;
import M2.r0_2;

import androidx.recyclerview.widget.RecyclerView;

import common.Holder;
import H6.t_2;
import support.MessageCodec;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;

public final class LayerDragCallback extends C_2 {
    public final LayerAdapter adapter;
    /**
     * Last positions stored by j; -1 means j has not run since construction or since a() last
     * reset them, and a() uses this to decide whether to report a drop.
     */
    public int fromPosition;
    public int toPosition;

    public LayerDragCallback(LayerAdapter adapter) {
        this.adapter = adapter;
        fromPosition = -1;
        toPosition = -1;
    }

    @Override
    public final boolean f() {
        return false;
    }

    @Override
    public final boolean g() {
        return false;
    }

    /**
     * Returns the same value for every recycler and holder, computed by C_2.h from a fixed
     * constant.
     */
    @Override
    public final int d(RecyclerView recyclerView, r0_2 viewHolder) {
        return C_2.h(51);
    }

    @Override
    public final boolean j(RecyclerView recyclerView, r0_2 viewHolder, r0_2 viewHolder1) {
        // The fields take the raw positions before any clamping, so k and a later report the
        // unclamped target while only the locals below are clamped.
        this.fromPosition = viewHolder.c();
        int toPosition = viewHolder1.c();
        this.toPosition = toPosition;
        int fromPosition = this.fromPosition;
        LayerAdapter adapter = this.adapter;
        // Clamp both indices into 0..size of the current list, so a negative position becomes 0.
        if (fromPosition < 0) {
            fromPosition = 0;
        } else if (fromPosition > adapter.layers.size()) {
            fromPosition = adapter.layers.size();
        }
        if (toPosition < 0) {
            toPosition = 0;
        } else if (toPosition > adapter.layers.size()) {
            toPosition = adapter.layers.size();
        }
        ArrayList layers = adapter.layers;
        final LayerItem layerItem = (LayerItem) layers.get(fromPosition);
        boolean isGroupItem = layerItem.isGroup;
        // Set only while dragStartPosition still holds -1, so later moves keep the earliest
        // recorded source.
        if (adapter.dragStartPosition == -1) {
            adapter.dragStartPosition = fromPosition;
        }

        if (isGroupItem) {
            adapter.groupCollapsedOnDrag = true;
            // The snapshot is taken before detachLayer changes the list; each element is cloned,
            // or added as the same object if clone throws CloneNotSupportedException.
            ArrayList listCopy = new ArrayList();
            Iterator cloneListExcept = layers.iterator();

            while(cloneListExcept.hasNext()) {
                LayerItem layerItemObj = (LayerItem) cloneListExcept.next();

                try {
                    listCopy.add(layerItemObj.clone());
                } catch (CloneNotSupportedException ex) {
                    listCopy.add(layerItemObj);
                }
            }

            adapter.detachLayer(layerItem, true);
            // items is the snapshot and owner is the adapter, as both are read back further down;
            // S and R are always called with an old-list position first and a new-list position
            // second.
            Holder diffUtilCallback = new Holder(19, adapter, listCopy, false);

            // Diff the list before and after collapsing the dragged group, then dispatch the changes.
            int oldSize = listCopy.size();
            int newSize = adapter.layers.size();
            ArrayList diagonals = new ArrayList();
            ArrayList stack = new ArrayList();
            l_2 initialRange = new l_2();
            initialRange.a = 0;
            initialRange.b = oldSize;
            initialRange.c = 0;
            initialRange.d = newSize;
            stack.add(initialRange);
            // The length is the combined size rounded up to even plus one, and center is the index
            // of diagonal 0; for example, old 5 and new 4 give 10/2*2+1 = 11 slots and center 5,
            // so diagonal k is stored at index k+5.
            int max = (oldSize + newSize + 1) / 2 * 2 + 1;
            int[] forward = new int[max];
            int center = max / 2;
            int[] backward = new int[max];
            ArrayList rangePool = new ArrayList();
            // Ranges are taken depth-first from the stack. A snake found in a range splits it into
            // the part before and the part after the snake, and a range with no snake goes to
            // rangePool so its object can be reused.
            while (!stack.isEmpty()) {
                l_2 range = (l_2) stack.remove(stack.size() - 1);
                m snake;
                findSnake: {
                    // A range is searched only when both a() and b() are at least 1; otherwise it
                    // yields no snake.
                    if (range.b() >= 1 && range.a() >= 1) {
                        int oldRangeSize = range.b();
                        int maxStep = (range.a() + oldRangeSize + 1) / 2;
                        int rangeStart = range.a;
                        int offsetIndex = 1 + center;
                        // Seeding slot k=1 with the range's start x (a) and end x (b) lets step 0
                        // start from the two corners of the range.
                        forward[offsetIndex] = rangeStart;
                        backward[offsetIndex] = range.b;
                        // Each step widens the search by one edit. The forward pass tries
                        // diagonals -step..step in steps of 2 from the top-left, and the backward
                        // pass does the same from the bottom-right, until the two paths overlap.
                        for (int step = 0; step < maxStep; step++) {
                            int oddDelta = Math.abs(range.b() - range.a()) % 2 == 1 ? 1 : 0;
                            int delta = range.b() - range.a();
                            int lowK = -step;
                            int k = lowK;
                            while (true) {
                                if (k > step) {
                                    snake = null;
                                    break;
                                }
                                int startX;
                                int x;
                                // Move right from diagonal k-1 (x+1) at the upper edge, or when
                                // that neighbour got at least as far; otherwise move down from
                                // k+1, keeping x.
                                if (k != lowK && (k == step || forward[k + 1 + center] <= forward[k - 1 + center])) {
                                    startX = forward[k - 1 + center];
                                    x = startX + 1;
                                } else {
                                    startX = forward[k + 1 + center];
                                    x = startX;
                                }
                                int newStart = range.c;
                                // y follows from x on diagonal k, measured from the range start: y
                                // - c = x - a - k.
                                int startY = x - range.a + newStart - k;
                                int y;
                                if (step != 0 && x == startX) {
                                    y = startY;
                                    startY--;
                                } else {
                                    y = startY;
                                }
                                // Extend along consecutive pairs that S accepts, never leaving the
                                // range.
                                for (; x < range.b && y < range.d && diffUtilCallback.S(x, y); x++, y++) {}
                                forward[k + center] = x;
                                // With an odd delta, overlap is tested only against backward
                                // diagonals already filled in the previous step, lowK+1..step-1.
                                if (oddDelta != 0) {
                                    int backwardK = delta - k;
                                    if (backwardK >= lowK + 1 && backwardK <= step - 1 && backward[backwardK + center] <= x) {
                                        snake = new m();
                                        snake.a = startX;
                                        snake.b = startY;
                                        snake.c = x;
                                        snake.d = y;
                                        snake.e = false;
                                        break;
                                    }
                                }
                                k += 2;
                            }
                            if (snake != null) {
                                break findSnake;
                            }
                            // The backward pass mirrors the forward one from the range end toward
                            // its start, and tests overlap only when the delta is even.
                            int evenDelta = (range.b() - range.a()) % 2 == 0 ? 1 : 0;
                            int backDelta = range.b() - range.a();
                            int backK = lowK;
                            while (true) {
                                if (backK > step) {
                                    snake = null;
                                    break;
                                }
                                int startX;
                                int x;
                                if (backK != lowK && (backK == step || backward[backK + 1 + center] >= backward[backK - 1 + center])) {
                                    startX = backward[backK - 1 + center];
                                    x = startX - 1;
                                } else {
                                    startX = backward[backK + 1 + center];
                                    x = startX;
                                }
                                int y = range.d - (range.b - x - backK);
                                int startY = step != 0 && x == startX ? y + 1 : y;
                                for (; x > range.a && y > range.c && diffUtilCallback.S(x - 1, y - 1); x--, y--) {}
                                backward[backK + center] = x;
                                if (evenDelta != 0) {
                                    int forwardK = backDelta - backK;
                                    if (forwardK >= lowK && forwardK <= step && forward[forwardK + center] >= x) {
                                        snake = new m();
                                        snake.a = x;
                                        snake.b = y;
                                        snake.c = startX;
                                        snake.d = startY;
                                        snake.e = true;
                                        break;
                                    }
                                }
                                backK += 2;
                            }
                            if (snake != null) {
                                break findSnake;
                            }
                        }
                    }
                    snake = null;
                }
                // A snake with a() > 0 becomes a diagonal. When its x and y spans differ, the one
                // non-diagonal step is skipped by starting one further in y or in x; a backward
                // snake (e set) keeps its start as is.
                if (snake != null) {
                    if (snake.a() > 0) {
                        int endY = snake.d;
                        int startY = snake.b;
                        int yDiff = endY - startY;
                        int endX = snake.c;
                        int startX = snake.a;
                        int xDiff = endX - startX;
                        diagonals.add(yDiff != xDiff
                                ? snake.e ? new j_2(startX, startY, snake.a())
                                : yDiff > xDiff ? new j_2(startX, ++startY, snake.a()) : new j_2(++startX, startY, snake.a())
                                : new j_2(startX, startY, xDiff));
                    }
                    // The left subrange runs from the range start to the snake start and reuses a
                    // pooled object, while the current object is reused for the part after the
                    // snake end and keeps its end bounds.
                    l_2 leftRange;
                    if (rangePool.isEmpty()) {
                        leftRange = new l_2();
                    } else {
                        leftRange = (l_2) rangePool.remove(rangePool.size() - 1);
                    }
                    leftRange.a = range.a;
                    leftRange.c = range.c;
                    leftRange.b = snake.a;
                    leftRange.d = snake.b;
                    stack.add(leftRange);
                    range.b = range.b;
                    range.d = range.d;
                    range.a = snake.c;
                    range.c = snake.d;
                    stack.add(range);
                } else {
                    rangePool.add(range);
                }
            }
            // Diagonals are sorted with n_2.a, and the passes below walk them in that order to
            // step through the gaps of old and new positions between them.
            Collections.sort(diagonals, n_2.a);
            // Both search arrays are zeroed and reused as status tables, d for old positions and e
            // for new ones, where 0 means not yet paired.
            t_2 diffResult = new t_2();
            diffResult.d = forward;
            diffResult.e = backward;
            Arrays.fill(forward, 0);
            Arrays.fill(backward, 0);
            diffResult.f = diffUtilCallback;
            int oldListSize = diffResult.a_3 = ((ArrayList) diffUtilCallback.items).size();
            int newListSize = diffResult.b = ((LayerAdapter) diffUtilCallback.owner).layers.size();
            diffResult.c = true;
            j_2 firstDiagonal;
            if (diagonals.isEmpty()) {
                firstDiagonal = null;
            } else {
                firstDiagonal = (j_2) diagonals.get(0);
            }
            // Zero-length sentinel diagonals at (0,0) and at (old size, new size) make the walks
            // cover items before the first real diagonal and after the last one.
            if (firstDiagonal == null || firstDiagonal.a != 0 || firstDiagonal.b != 0) {
                diagonals.add(0, new j_2(0, 0, 0));
            }
            diagonals.add(new j_2(oldListSize, newListSize, 0));
            Iterator iterator = diagonals.iterator();
            int[] newItemStatuses;
            int[] oldItemStatuses;
            Holder callback;
            while (true) {
                boolean hasNext = iterator.hasNext();
                newItemStatuses = (int[]) diffResult.e;
                oldItemStatuses = (int[]) diffResult.d;
                callback = (Holder) diffResult.f;
                if (!hasNext) {
                    break;
                }
                j_2 diagonal = (j_2) iterator.next();
                for (int i = 0; i < diagonal.c; i++) {
                    int oldPos = diagonal.a + i;
                    int newPos = diagonal.b + i;
                    int flag;
                    if (callback.R(oldPos, newPos)) {
                        flag = 1;
                    } else {
                        flag = 2;
                    }
                    // A status packs the partner position above the low 4 bits and a flag in them:
                    // 1 when R holds, 2 otherwise. For example, old 3 paired with new 5 with R
                    // false gives 5<<4|2 = 82 in old[3] and 3<<4|2 = 50 in new[5].
                    oldItemStatuses[oldPos] = newPos << 4 | flag;
                    newItemStatuses[newPos] = oldPos << 4 | flag;
                }
            }
            // c was set true just above, so this pass always runs. For each unpaired old position
            // outside the diagonals, it scans new positions, jumping over every diagonal, for the
            // first unpaired one that S accepts; the pair is flagged 8 when R holds and 4
            // otherwise, so the mask 0xc marks a move.
            if (diffResult.c) {
                // Look for moved items among the positions not covered by a diagonal.
                int oldPos = 0;
                for (j_2 diagonal : (ArrayList<j_2>) diagonals) {
                    int diagonalX;
                    while (true) {
                        diagonalX = diagonal.a;
                        if (oldPos >= diagonalX) {
                            break;
                        }
                        if (oldItemStatuses[oldPos] == 0) {
                            int diagonalCount = diagonals.size();
                            int diagonalIndex = 0;
                            int newPos = 0;
                            search: while (diagonalIndex < diagonalCount) {
                                j_2 other = (j_2) diagonals.get(diagonalIndex);
                                while (true) {
                                    int otherY = other.b;
                                    if (newPos >= otherY) {
                                        newPos = other.c + otherY;
                                        diagonalIndex++;
                                        break;
                                    }
                                    if (newItemStatuses[newPos] == 0 && callback.S(oldPos, newPos)) {
                                        int flag;
                                        if (callback.R(oldPos, newPos)) {
                                            flag = 8;
                                        } else {
                                            flag = 4;
                                        }
                                        oldItemStatuses[oldPos] = newPos << 4 | flag;
                                        newItemStatuses[newPos] = flag | oldPos << 4;
                                        break search;
                                    }
                                    newPos++;
                                }
                            }
                        }
                        oldPos++;
                    }
                    oldPos = diagonal.c + diagonalX;
                }
            }
            // Updates are made walking the diagonals from last to first, so positions in front of
            // the current point are not yet shifted. currentListSize tracks the list size as
            // removals and insertions are counted.
            MessageCodec differentiatorSupportUpdateCallback = new MessageCodec(adapter, 19);
            b_2 updater = new b_2(differentiatorSupportUpdateCallback);
            ArrayDeque postponedUpdates = new ArrayDeque();
            int diagonalIndex = diagonals.size() - 1;
            int currentListSize = diffResult.a_3;
            int posNew = diffResult.b;
            int posOld = currentListSize;
            while (diagonalIndex >= 0) {
                j_2 diagonal = (j_2) diagonals.get(diagonalIndex);
                int diagonalX = diagonal.a;
                int diagonalSize = diagonal.c;
                int endX = diagonalX + diagonalSize;
                int diagonalY = diagonal.b;
                int endY = diagonalY + diagonalSize;
                int[] oldStatuses;
                Holder statusCallback;
                while (true) {
                    oldStatuses = (int[]) diffResult.d;
                    statusCallback = (Holder) diffResult.f;
                    if (posOld <= endX) {
                        break;
                    }
                    // Old positions past the current diagonal's end are either moves (flag 4 or 8)
                    // or removals.
                    posOld--;
                    int status = oldStatuses[posOld];
                    if ((status & 0xc) != 0) {
                        int newIndex = status >> 4;
                        // When t_2.b returns an entry from postponedUpdates for newIndex, the move
                        // is emitted now through updater.c; otherwise this old position is queued.
                        k_2 postponed = t_2.b(postponedUpdates, newIndex, false);
                        if (postponed != null) {
                            // Queued entries store a distance from the list end, which is turned
                            // back into a position with the current size; for example, an entry
                            // stored as 1 gives 7-1-1 = 5 once the size has grown to 7.
                            int updatedPos = currentListSize - postponed.b - 1;
                            updater.c(posOld, updatedPos);
                            // Flag 4 (R false) also sends a change for the moved item, carrying
                            // the payload from t0.
                            if ((status & 4) != 0) {
                                updater.b(updatedPos, 1, statusCallback.t0(posOld, newIndex));
                            }
                        } else {
                            postponedUpdates.add(new k_2(posOld, currentListSize - posOld - 1, true));
                        }
                    } else {
                        int lastPos;
                        // A removal joins the pending batch when that batch is also a removal
                        // (kind 2) starting at posOld or posOld+1. Because posOld only falls, the
                        // batch grows downward: a pending start of 5 with count 1, followed by
                        // posOld 4, becomes start 4 with count 2.
                        if (updater.b == 2 && (lastPos = updater.c) >= posOld && lastPos <= posOld + 1) {
                            updater.d++;
                            updater.c = posOld;
                        } else {
                            updater.a();
                            updater.c = posOld;
                            updater.d = 1;
                            updater.b = 2;
                        }
                        currentListSize--;
                    }
                }
                // New positions past the diagonal end are moves or insertions. A move whose old
                // side was queued earlier is emitted now, from that queued position to posOld;
                // otherwise the new side is queued as size - posOld.
                while (posNew > endY) {
                    posNew--;
                    int status = ((int[]) diffResult.e)[posNew];
                    if ((status & 0xc) != 0) {
                        int oldIndex = status >> 4;
                        k_2 postponed = t_2.b(postponedUpdates, oldIndex, true);
                        if (postponed == null) {
                            postponedUpdates.add(new k_2(posNew, currentListSize - posOld, false));
                        } else {
                            updater.c(currentListSize - postponed.b - 1, posOld);
                            if ((status & 4) != 0) {
                                updater.b(posOld, 1, statusCallback.t0(oldIndex, posNew));
                            }
                        }
                    } else {
                        insert: {
                            // An insertion joins a pending insertion batch (kind 1) when posOld
                            // lies within start..start+count; for example, start 3 with count 2
                            // and posOld 3 becomes count 3.
                            if (updater.b == 1) {
                                int lastPos = updater.c;
                                if (posOld >= lastPos) {
                                    int lastCount = updater.d;
                                    if (posOld <= lastPos + lastCount) {
                                        updater.d = lastCount + 1;
                                        updater.c = Math.min(posOld, lastPos);
                                        break insert;
                                    }
                                }
                            }
                            updater.a();
                            updater.c = posOld;
                            updater.d = 1;
                            updater.b = 1;
                        }
                        currentListSize++;
                    }
                }
                posOld = diagonal.a;
                int oldIndex = posOld;
                int newIndex = diagonalY;
                for (int i = 0; i < diagonalSize; i++) {
                    // Inside a diagonal, only pairs flagged 2 (R false) produce a change event;
                    // flag 1 produces none.
                    if ((oldStatuses[oldIndex] & 0xf) == 2) {
                        updater.b(oldIndex, 1, statusCallback.t0(oldIndex, newIndex));
                    }
                    oldIndex++;
                    newIndex++;
                }
                diagonalIndex--;
                posNew = diagonalY;
            }
            // a() is also called here, so the batch still pending when the walk ends is closed
            // like the others.
            updater.a();
        }

        boolean isMovingDown = false;
        ArrayList layers2 = adapter.layers;
        // toPosition is capped at the last index of adapter.layers, whose size may have changed in
        // the group branch.
        if (toPosition >= layers2.size()) {
            toPosition = layers2.size() - 1;
        }

        if (toPosition > fromPosition) {
            isMovingDown = true;
        }

        // An item that already has a parent is first passed, together with that parent, to
        // moveToParent.
        LayerItem parent = layerItem.parent;
        if (parent != null) {
            adapter.moveToParent(layerItem, parent);
        }

        // Only a target above 0 is checked. The scan runs upward from the target for the nearest
        // group whose span, the group row plus its countDescendants rows, contains the target; the
        // item is then inserted into that group's children, gets the group as parent, and the scan
        // stops.
        if (toPosition > 0) {
            for(int i = toPosition; i >= 0; --i) {
                if (i < layers.size()) {
                    LayerItem parentLayer = (LayerItem) layers.get(i);
                    if (parentLayer.isGroup) {
                        int groupRangeEnd;
                        int insertLimit;
                        // Example with a group at 2 that has 3 descendants: moving down to 4 gives
                        // end 6 and limit 5 > 2, so offset 2; moving up to 4 gives end 5 and limit
                        // 4 > 2, so offset 4-2-1 = 1.
                        if (isMovingDown) {
                            groupRangeEnd = LayerAdapter.countDescendants(parentLayer) + i + 1;
                            insertLimit = toPosition + 1;
                        } else {
                            groupRangeEnd = LayerAdapter.countDescendants(parentLayer) + i;
                            insertLimit = toPosition;
                        }

                        if (insertLimit > i && toPosition <= groupRangeEnd) {
                            int groupFlattenedPos = toPosition - i;
                            if (!isMovingDown) {
                                --groupFlattenedPos;
                            }

                            if (parentLayer.children == null) {
                                parentLayer.children = new ArrayList();
                            }

                            // Offsets at or past the end append the item instead of throwing.
                            if (groupFlattenedPos >= parentLayer.children.size()) {
                                parentLayer.children.add(layerItem);
                            } else {
                                parentLayer.children.add(groupFlattenedPos, layerItem);
                            }

                            layerItem.parent = parentLayer;
                            break;
                        }
                    }
                }
            }
        }

        // onLayerMoved gets the target holder and index before layers is swapped and before
        // moveLayer is called.
        adapter.onLayerMoved(viewHolder1, toPosition);
        Collections.swap(layers, fromPosition, toPosition);
        adapter.moveLayer(fromPosition, toPosition);
        return true;
    }

    @Override
    public final void k(r0_2 viewHolder, int actionState) {
        // State 0 with a holder reports a drop at the raw toPosition field, which is still -1 if j
        // has not run since the last reset.
        if (actionState == 0 && viewHolder != null) {
            int toPos = this.toPosition;
            this.adapter.onDropped(toPos);
        }

    }

    @Override
    public final void a(RecyclerView recyclerView, r0_2 viewHolder) {
        // Restores full opacity on the holder's view a. A drop is reported only when j recorded
        // both positions, and both fields then go back to -1.
        super.a(recyclerView, viewHolder);
        viewHolder.a.setAlpha(1.0F);
        if (this.fromPosition != -1 && this.toPosition != -1) {
            this.adapter.onDropped(this.toPosition);
        }

        this.toPosition = -1;
        this.fromPosition = -1;
    }

    @Override
    public final void l(r0_2 viewHolder) {
    }
}
