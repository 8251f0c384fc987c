package app.misc;

import java.util.List;

public interface FilterNodeWriter extends FormulaCodec {
  /**
   * Writes the given child nodes through the formatter's output.
   */
  void write(FormulaWriter formatter, List elements);

  void accept(ParserRegistry nodeWriter);
}
