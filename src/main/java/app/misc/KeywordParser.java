package app.misc;

/**
 * A keyword that may occur once or twice in a term; the registry passes the texts between.
 */
abstract class KeywordParser {
  final String keyword;

  protected KeywordParser(String keyword) {
    this.keyword = keyword;
  }

  protected abstract Object createObject(String v1, String v2);

  protected abstract Object createObject(String v1, String v2, String v3);
}
