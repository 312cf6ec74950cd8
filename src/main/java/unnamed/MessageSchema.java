/*
 * Builds a reflective field table once per message class, then writes, reads, copies and prints
 * message objects by walking it. The fields, elements, names and numbers lists are parallel: index
 * i of each describes the same field, and every method walks them in fieldNames order. write skips
 * default values but not nested messages; read dispatches on each tag's wire type.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * A message class's fields (a List field followed by its element class; numbers from NAME_FIELD_NUMBER)
 * and their wire encoding: int as varint, String/bytes/message length-delimited, List repeated.
 */
public final class MessageSchema {
   private static final Utf8Codec UTF8 = new Utf8Codec((byte) 0);
   private final List<Field> fields = new ArrayList<>();
   private final List<Class> elements = new ArrayList<>();
   private final List<String> names = new ArrayList<>();
   private final List<Integer> numbers = new ArrayList<>();

   public MessageSchema(Object defaultInstance, String info, Object[] fieldNames) {
      Class type = defaultInstance.getClass();
      try {
         for (int i = 0; i < fieldNames.length; i++) {
            Field field = type.getDeclaredField((String) fieldNames[i]);
            field.setAccessible(true);
            fields.add(field);
            // A Class right after a name marks that field as repeated and gives its element class;
            // ++i consumes it, and other fields get null so the lists stay aligned.
            boolean repeated = i + 1 < fieldNames.length && fieldNames[i + 1] instanceof Class;
            elements.add(repeated ? (Class) fieldNames[++i] : null);
            // Worked case: userName_ loses its trailing underscore, then each capital gets an
            // underscore before it, giving user_name, and the number is read from the public
            // static USER_NAME_FIELD_NUMBER.
            String name = field.getName().replaceAll("_$", "").replaceAll("([A-Z])", "_$1").toLowerCase(Locale.ROOT);
            names.add(name);
            numbers.add(type.getField(name.toUpperCase(Locale.ROOT) + "_FIELD_NUMBER").getInt(null));
         }
      } catch (ReflectiveOperationException e) {
         throw new IllegalStateException(e);
      }
   }

   private Object access(Object message, int i, boolean write, Object value) {
      try {
         if (!write) { return fields.get(i).get(message); }
         fields.get(i).set(message, value);
         return value;
      } catch (IllegalAccessException e) {
         throw new IllegalStateException(e);
      }
   }

   /**
    * number must be one the schema has: otherwise indexOf gives -1 and the field lookup throws.
    */
   public void set(Object message, int number, Object value) { access(message, numbers.indexOf(number), true, value); }

   public void copy(Object from, Object to) {
      for (int i = 0; i < fields.size(); i++) {
         Object value = access(from, i, false, null);
         // Lists are copied into fresh ArrayLists so source and target never share one; their
         // elements and all other values are shared as they are.
         access(to, i, true, value instanceof List ? new ArrayList((List) value) : value);
      }
   }

   private static boolean isDefault(Object value) {
      // Null, zero, empty strings and empty bytes count as unset, so write and print leave them
      // out.
      return value == null || Integer.valueOf(0).equals(value) || "".equals(value) || value instanceof ByteData && ((ByteData) value).size() == 0;
   }

   public byte[] write(Object message) {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      for (int i = 0; i < fields.size(); i++) {
         Object value = access(message, i, false, null);
         // A single value is wrapped in a one-element list so that repeated and single fields
         // share this loop.
         for (Object element : value instanceof List ? (List) value : Arrays.asList(value)) {
            if (element instanceof Integer && !isDefault(element)) {
               writeVarint(out, numbers.get(i) << 3);
               // The int goes out as its unsigned 32-bit value, so a negative one takes five
               // bytes.
               writeVarint(out, (Integer) element & 0xFFFFFFFFL);
            } else if (element instanceof ProtoMessage || !isDefault(element)) {
               byte[] bytes = element instanceof ProtoMessage ? ((ProtoMessage) element).toByteArray()
                     : element instanceof ByteData ? ((ByteData) element).bytes : new byte[UTF8.utf8Length((String) element)];
               if (element instanceof String) {
                  UTF8.encodeUtf8((String) element, bytes, 0, bytes.length);
               }
               // Tag number<<3|2 marks a length-delimited value; for field 2 that is 0x12,
               // followed by the length and then the bytes.
               writeVarint(out, (numbers.get(i) << 3) | 2);
               writeVarint(out, bytes.length);
               out.write(bytes, 0, bytes.length);
            }
         }
      }
      return out.toByteArray();
   }

   /**
    * Seven bits per byte, low group first, with the top bit set while more follow: 300 gives 0xAC
    * then 0x02.
    */
   private static void writeVarint(ByteArrayOutputStream out, long value) {
      for (; (value & ~0x7FL) != 0; value >>>= 7) {
         out.write((int) (value & 0x7F) | 0x80);
      }
      out.write((int) value);
   }

   public void read(Object message, byte[] data, int start, int end) throws ProtoParseException {
      // pos is a one-element array so readVarint can advance the shared cursor.
      int[] pos = {start};
      while (pos[0] < end) {
         long tag = readVarint(data, pos, end);
         int i = numbers.indexOf((int) (tag >>> 3));
         // A number the schema lacks gives index -1 and Void, which matches no branch, so that
         // field's bytes are consumed and dropped.
         Class type = i < 0 ? Void.class : fields.get(i).getType();
         int wireType = (int) tag & 7;
         if (wireType == 0) {
            long value = readVarint(data, pos, end);
            if (type == int.class) {
               access(message, i, true, (int) value);
            }
         } else if (wireType == 2) {
            int length = (int) readVarint(data, pos, end);
            int from = pos[0];
            // The length is checked against the remaining range before pos moves, so a bad length
            // fails here instead of reading past end.
            if (length < 0 || length > end - from) { throw truncated(); }
            pos[0] += length;
            if (type == String.class) {
               access(message, i, true, UTF8.decodeUtf8(data, from, length));
            } else if (ByteData.class.isAssignableFrom(type)) {
               access(message, i, true, new ArrayByteSequence(Arrays.copyOfRange(data, from, from + length)));
            } else if (type == List.class || ProtoMessage.class.isAssignableFrom(type)) {
               ProtoMessage nested = ProtoMessage.newMessage(type == List.class ? elements.get(i) : type);
               nested.schema().read(nested, data, from, from + length);
               // A repeated field's element is appended to the list already in the message, which
               // therefore must not be null.
               if (type == List.class) {
                  ((List) access(message, i, false, null)).add(nested);
               } else {
                  access(message, i, true, nested);
               }
            }
         } else if (wireType == 1 || wireType == 5) {
            pos[0] += wireType == 1 ? 8 : 4;
            if (pos[0] > end) { throw truncated(); }
         } else {
            throw new ProtoParseException("Protocol message tag had invalid wire type.");
         }
      }
   }

   private static long readVarint(byte[] data, int[] pos, int end) throws ProtoParseException {
      long result = 0;
      for (int shift = 0; shift < 64; shift += 7) {
         if (pos[0] >= end) {
            throw truncated();
         }
         byte b = data[pos[0]++];
         result |= (long) (b & 0x7F) << shift;
         // A non-negative signed byte has its top bit clear, so it ends the varint; at most ten
         // bytes are read.
         if (b >= 0) {
            return result;
         }
      }
      throw new ProtoParseException("CodedInputStream encountered a malformed varint.");
   }

   private static ProtoParseException truncated() {
      return new ProtoParseException("While parsing a protocol message, the input ended unexpectedly in the middle of a field.");
   }

   /** Text form: name: value, nested messages in braces, bytes by size only. */
   public void print(Object message, StringBuilder text) {
      // Worked case: name a, count 0 and a child with id 2 print as name: "a" child { id: 2 } with
      // the zero count left out.
      for (int i = 0; i < fields.size(); i++) {
         Object value = access(message, i, false, null);
         for (Object element : value instanceof List ? (List) value : Arrays.asList(value)) {
            if (element instanceof ProtoMessage) {
               text.append(names.get(i)).append(" { ");
               ((ProtoMessage) element).schema().print(element, text);
               text.append("} ");
            } else if (!isDefault(element)) {
               text.append(names.get(i)).append(": ").append(element instanceof String ? "\"" + element + "\""
                     : element instanceof ByteData ? "<" + ((ByteData) element).size() + " bytes>" : element).append(' ');
            }
         }
      }
   }
}
