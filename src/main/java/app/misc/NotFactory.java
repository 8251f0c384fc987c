package app.misc;

import java.util.List;

/**
 * Writes and reads the "not" prefix. The children are written through the composite writer in a
 * child writer.
 */
final class NotFactory implements FilterNodeWriter {
    @Override
    public void write(FormulaWriter write, List<? extends FilterNode> children) {
        write.writeRaw("not");
        write.writeRaw(" ");
        CompositeConstraint.OR_FACTORY.write(write.createChild(), children);
    }

    @Override
    public void accept(ParserRegistry reader) {
        // The "not" keyword is parsed by NotNodeBuilder, which builds nodes back through this
        // factory.
        reader.register("not", new NotNodeBuilder(this));
    }

    @Override
    public FilterNode create(List<? extends FilterNode> children) {
        return new NotNode(children);
    }
}
