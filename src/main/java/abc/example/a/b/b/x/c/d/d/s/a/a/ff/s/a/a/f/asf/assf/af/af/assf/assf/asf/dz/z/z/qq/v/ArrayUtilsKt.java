/*
 * Enforces the single-element rule on a char array and finds the first matching element of an
 * object array. Matching uses equals for a non-null target and identity with null for a null
 * target.
 */
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import java.util.NoSuchElementException;

public class ArrayUtilsKt
  extends ArrayBase
{
  /**
   * Length 0 throws NoSuchElementException. Length 1 returns the element. Any longer length falls
   * out of the switch into IllegalArgumentException.
   */
  public static final char getSingleElement(char[] toSingle)
  {
    switch (toSingle.length)
    {
    case 0: 
      throw new NoSuchElementException("Array is empty.");
    case 1: 
      return toSingle[0];
    }
    throw new IllegalArgumentException("Array has more than one element.");
  }
  
  public static final <T> boolean contains(T[] array, T el)
  {
    return indexOf(array, el) >= 0;
  }
  
  /**
   * Returns the first match scanning from index 0, or -1. Example: for {"a", null, "a"}, "a" gives
   * 0, null gives 1 and "b" gives -1.
   */
  public static final <T> int indexOf(T[] array, T el)
  {
    int index = 0;
    if (el == null) {
      for (T element : array)
      {
        if (element == null) {
          return index;
        }
        index++;
      }
    } else {
      for (T element : array)
      {
        if (el.equals(element)) {
          return index;
        }
        index++;
      }
    }
    return -1;
  }
}
