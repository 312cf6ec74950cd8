/*
 * Immutable value node for a vector graphics group, holding a name, pivot, scale, rotation and
 * translation, clip path data and a list of child nodes. Iterating it goes through
 * GroupChildIterator. equals and hashCode cover all ten fields, so groups built from equal parts
 * compare equal.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.markers.KMappedMarker;

public final class VectorGroup extends LayoutParamsBase implements Iterable, KMappedMarker {
   public final String name;
   public final float pivotX;
   public final float pivotY;
   public final float scaleX;
   public final float scaleY;
   public final float rotation;
   public final float translateX;
   public final float translateY;
   public final List clipPathData;
   public final ArrayList children;

   public VectorGroup(String name, float pivotX, float pivotY, float scaleX, float scaleY, float rotation, float translateX, float translateY, List clipPathData, ArrayList children) {
      this.name = name;
      this.pivotX = pivotX;
      this.pivotY = pivotY;
      this.scaleX = scaleX;
      this.scaleY = scaleY;
      this.rotation = rotation;
      this.translateX = translateX;
      this.translateY = translateY;
      this.clipPathData = clipPathData;
      this.children = children;
   }

   @Override
   public final Iterator iterator() {
      // Each call creates a fresh GroupChildIterator over this group.
      return new GroupChildIterator(this);
   }

   @Override
   public final boolean equals(Object other) {
      // Floats are compared with !=, so a NaN field never matches and 0.0f matches -0.0f. name and
      // clipPathData may be null on either side here, but this.children must not be null.
      if (this == other) {
         return true;
      } else if (other != null && other instanceof VectorGroup) {
         VectorGroup group = (VectorGroup)other;
         if (!Intrinsics.areEqual(this.name, group.name)) {
            return false;
         } else if (this.pivotX != group.pivotX) {
            return false;
         } else if (this.pivotY != group.pivotY) {
            return false;
         } else if (this.scaleX != group.scaleX) {
            return false;
         } else if (this.scaleY != group.scaleY) {
            return false;
         } else if (this.rotation != group.rotation) {
            return false;
         } else if (this.translateX != group.translateX) {
            return false;
         } else if (this.translateY != group.translateY) {
            return false;
         } else if (!Intrinsics.areEqual(this.clipPathData, group.clipPathData)) {
            return false;
         } else {
            return this.children.equals(group.children);
         }
      } else {
         return false;
      }
   }

   @Override
   public final int hashCode() {
      // Unlike equals, this requires non-null name, clipPathData and children. Each float is
      // folded in order by HashHelper.mixFloat with multiplier 31.
      int result = this.name.hashCode() * 31;
      result = HashHelper.mixFloat(this.pivotX, result, 31);
      result = HashHelper.mixFloat(this.pivotY, result, 31);
      result = HashHelper.mixFloat(this.scaleX, result, 31);
      result = HashHelper.mixFloat(this.scaleY, result, 31);
      result = HashHelper.mixFloat(this.rotation, result, 31);
      result = HashHelper.mixFloat(this.translateX, result, 31);
      result = HashHelper.mixFloat(this.translateY, result, 31);
      result = (this.clipPathData.hashCode() + result) * 31;
      return this.children.hashCode() + result;
   }
}
