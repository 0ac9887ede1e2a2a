import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The Android resource step of the Maven build (run by exec-maven-plugin with `java AndroidResources.java`).
 *
 * <ol>
 *   <li>Unpacks every AAR listed in --aars (written by dependency:build-classpath) into WORK/aars/NAME and
 *       extracts its classes.jar and libs/*.jar into --classes (target/classes), so kotlinc, javac and
 *       surefire see the library classes. AARs in --test-aars only get their classes extracted, into
 *       --test-classes.
 *   <li>Copies each AAR's res/ to WORK/res/NAME, rewritten for aapt 1 (see {@link #fixValues} and
 *       {@link #fixXml}).
 *   <li>Runs Debian's aapt once: app res first, then the AARs' res as overlays; -I framework-res.apk (API 29);
 *       --max-res-version 29 drops values-v31/color-v31. Writes R.java for the app package, R.txt, and the
 *       resources apk (--apk) that Robolectric loads in binary mode.
 *   <li>Writes an R class for every AAR package that has an R.txt, with that AAR's symbols and this link's
 *       ids (what AGP does), so library code that reads its own R (material, appcompat, core...) works.
 * </ol>
 * Skips all of it when no input (AARs, manifest, app res/, framework-res.apk, --tool) changed since the
 * last run (WORK/stamp.txt).
 */
public class AndroidResources {
  static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
  static final String AAPT_NS = "http://schemas.android.com/aapt";

  static final Pattern MACRO_DEF = Pattern.compile("\\s*<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);
  static final Pattern MACRO_REF = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
  static final Pattern ID_TAG = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*/>");
  static final Pattern FRACTION_DIMEN = Pattern.compile("<dimen\\s+name=\"([^\"]+)\"\\s*>([^<]*%p?)</dimen>");
  static final Pattern ANDROID_ATTR =
      Pattern.compile("<attr\\s+(?:format=\"[^\"]*\"\\s+)?name=\"android:([^\"]+)\"(?:\\s+format=\"[^\"]*\")?\\s*/>");
  /** Framework attributes newer than API 29 that AAR styleables list (androidx.core >= 1.7: ColorStateListItem). */
  static final List<String> NEWER_FRAMEWORK_ATTRS = List.of("lStar");

  public static void main(String[] argv) throws Exception {
    Map<String, String> a = new HashMap<>();
    for (int i = 0; i + 1 < argv.length; i += 2) a.put(argv[i], argv[i + 1]);
    List<Path> aars = readList(Paths.get(a.get("--aars")));
    List<Path> testAars = a.containsKey("--test-aars") ? readList(Paths.get(a.get("--test-aars"))) : List.of();
    Path work = Paths.get(a.get("--work")), classes = Paths.get(a.get("--classes")),
        testClasses = Paths.get(a.get("--test-classes")), manifest = Paths.get(a.get("--manifest")),
        appRes = Paths.get(a.get("--res")), framework = Paths.get(a.get("--framework")),
        gen = Paths.get(a.get("--gen")), apk = Paths.get(a.get("--apk"));
    String aapt = a.getOrDefault("--aapt", "aapt");
    if (!Files.exists(framework)) {
      throw new IllegalStateException(framework + " is missing: apt-get install -y aapt android-framework-res");
    }

    List<Path> inputs = new ArrayList<>(List.of(manifest, framework));
    if (a.containsKey("--tool")) inputs.add(Paths.get(a.get("--tool")));
    String stamp = stamp(aars, testAars, inputs, appRes)
        + "--extra-packages " + a.getOrDefault("--extra-packages", "") + "\n";
    Path stampFile = work.resolve("stamp.txt");
    if (Files.exists(stampFile) && Files.readString(stampFile).equals(stamp) && Files.exists(apk)
        && Files.exists(gen.resolve("R.txt")) && Files.isDirectory(classes)) {
      System.out.println("Android resources up to date");
      return;
    }
    for (Path dir : List.of(work, gen)) deleteTree(dir);

    // 1. unpack
    List<Path> libs = new ArrayList<>();
    for (Path aar : aars) {
      Path dir = work.resolve("aars").resolve(aar.getFileName().toString().replaceFirst("\\.aar$", ""));
      unzip(aar, dir, name -> name.equals("AndroidManifest.xml") || name.equals("R.txt")
          || name.equals("classes.jar") || name.startsWith("res/") || name.matches("libs/[^/]+\\.jar"));
      extractJars(dir, classes);
      libs.add(dir);
    }
    for (Path aar : testAars) {
      Path dir = work.resolve("test-aars").resolve(aar.getFileName().toString().replaceFirst("\\.aar$", ""));
      unzip(aar, dir, name -> name.equals("classes.jar") || name.matches("libs/[^/]+\\.jar"));
      extractJars(dir, testClasses);
    }

    // 2. res/ copies fixed for aapt 1
    Map<String, String> macros = new LinkedHashMap<>();
    for (Path lib : libs) {
      Path values = lib.resolve("res/values/values.xml");
      if (Files.exists(values)) {
        Matcher m = MACRO_DEF.matcher(Files.readString(values));
        while (m.find()) macros.put(m.group(1), m.group(2).trim());
      }
    }
    List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "--auto-add-overlay",
        "--max-res-version", "29", "-M", manifest.toString(), "-I", framework.toString(),
        "-m", "-J", gen.toString(), "--output-text-symbols", gen.toString(), "-F", apk.toString(),
        "-S", appRes.toString()));
    // --extra-packages: R for other packages of the app's own code, with the same ids
    if (a.containsKey("--extra-packages")) {
      cmd.add("--extra-packages");
      cmd.add(a.get("--extra-packages"));
    }
    for (Path lib : libs) {
      Path res = lib.resolve("res");
      if (!hasFiles(res)) continue;
      Path out = work.resolve("res").resolve(lib.getFileName()).resolve("res");
      copyFixed(res, out, macros);
      cmd.add("-S");
      cmd.add(out.toString());
    }

    // 3. aapt
    Files.createDirectories(gen);
    Files.createDirectories(work);
    Files.createDirectories(apk.getParent());
    Files.writeString(work.resolve("aapt-command.txt"), String.join(" ", cmd) + "\n");
    Process proc;
    try {
      proc = new ProcessBuilder(cmd).inheritIO().start();
    } catch (IOException e) {
      throw new IllegalStateException("cannot run " + aapt + ": apt-get install -y aapt android-framework-res", e);
    }
    int rc = proc.waitFor();
    if (rc != 0) throw new IllegalStateException("aapt failed (exit " + rc + "); command in " + work.resolve("aapt-command.txt"));

    // 4. library R classes: each AAR's own symbols (its R.txt) with the ids of this link (gen/R.txt)
    Map<String, String[]> linked = new HashMap<>();
    for (String line : Files.readAllLines(gen.resolve("R.txt"))) {
      String[] f = line.split(" ", 4);
      if (f.length == 4) linked.put(f[1] + " " + f[2], f);
    }
    int packages = 0, missing = 0;
    for (Path lib : libs) {
      Path rtxt = lib.resolve("R.txt");
      if (!Files.exists(rtxt) || Files.size(rtxt) == 0) continue;
      String pkg = manifestPackage(lib.resolve("AndroidManifest.xml"));
      Map<String, StringBuilder> byType = new TreeMap<>();
      for (String line : Files.readAllLines(rtxt)) {
        String[] f = line.split(" ", 4);
        if (f.length != 4) continue;
        String[] l = linked.get(f[1] + " " + f[2]);
        // Not in this link (only in a -v31 folder, or listed from an older dependency version):
        // keep the field so the class links, with 0 / {} so a lookup fails loudly.
        String value = l != null ? l[3] : f[0].equals("int[]") ? "{ }" : "0";
        if (l == null) missing++;
        byType.computeIfAbsent(f[1], k -> new StringBuilder()).append("    public static ").append(f[0])
            .append(' ').append(f[2]).append(" = ").append(value).append(";\n");
      }
      StringBuilder src = new StringBuilder("/* Generated from " + lib.getFileName() + "/R.txt with the app's ids. */\n")
          .append("package ").append(pkg).append(";\n\npublic final class R {\n  private R() {}\n");
      byType.forEach((type, fields) -> src.append("  public static final class ").append(type)
          .append(" {\n    private ").append(type).append("() {}\n").append(fields).append("  }\n"));
      src.append("}\n");
      Path out = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
      Files.createDirectories(out.getParent());
      Files.writeString(out, src.toString());
      packages++;
    }
    Files.writeString(stampFile, stamp);
    System.out.println("Android resources: " + libs.size() + " AARs, R for the app and " + packages
        + " library packages (" + missing + " library symbols absent from this link), " + apk);
  }

  // ---- res/ rewriting for aapt 1 ----

  static void copyFixed(Path from, Path to, Map<String, String> macros) throws Exception {
    List<Path> files;
    try (Stream<Path> s = Files.walk(from)) {
      files = s.filter(Files::isRegularFile).toList();
    }
    for (Path f : files) {
      Path target = to.resolve(from.relativize(f).toString());
      Files.createDirectories(target.getParent());
      if (!f.toString().endsWith(".xml")) {
        Files.copy(f, target);
        continue;
      }
      String dir = f.getParent().getFileName().toString();
      String xml = Files.readString(f, StandardCharsets.UTF_8);
      xml = dir.equals("values") || dir.startsWith("values-") ? fixValues(xml) : fixXml(xml);
      xml = expandMacros(xml, macros);
      Files.writeString(target, xml, StandardCharsets.UTF_8);
      if (xml.contains("<aapt:attr")) extractInline(target);
    }
  }

  /**
   * values*.xml: {@code <macro>} definitions dropped (aapt2 only; uses are expanded);
   * {@code <id name="x"/>} to {@code <item name="x" type="id"/>}; {@code <dimen>30%</dimen>} to
   * {@code <item type="dimen">}; {@code <attr name="android:x" format="..."/>} loses the format
   * (aapt 1: "already defined"); {@code <attr name="android:lStar"/>} (API 31) becomes the local attr
   * {@code android_lStar}, which keeps the styleable index field's name (X_android_lStar) that library code
   * reads; nothing sets it, so the code falls back to app:lStar.
   */
  static String fixValues(String xml) {
    xml = MACRO_DEF.matcher(xml).replaceAll("");
    xml = ID_TAG.matcher(xml).replaceAll("<item name=\"$1\" type=\"id\"/>");
    xml = FRACTION_DIMEN.matcher(xml).replaceAll("<item name=\"$1\" type=\"dimen\">$2</item>");
    Matcher m = ANDROID_ATTR.matcher(xml);
    StringBuilder sb = new StringBuilder();
    while (m.find()) {
      String attr = m.group(1);
      m.appendReplacement(sb, Matcher.quoteReplacement(NEWER_FRAMEWORK_ATTRS.contains(attr)
          ? "<attr format=\"float\" name=\"android_" + attr + "\"/>"
          : "<attr name=\"android:" + attr + "\"/>"));
    }
    m.appendTail(sb);
    return sb.toString();
  }

  /** Layouts etc.: aapt 1 rejects {@code @id/x} before the {@code @+id/x} further down the file. */
  static String fixXml(String xml) {
    return xml.replace("=\"@id/", "=\"@+id/");
  }

  static String expandMacros(String xml, Map<String, String> macros) {
    for (int i = 0; i < 10 && xml.contains("@macro/"); i++) {
      Matcher m = MACRO_REF.matcher(xml);
      StringBuilder sb = new StringBuilder();
      while (m.find()) {
        String body = macros.get(m.group(1));
        if (body == null) throw new IllegalStateException("unknown macro " + m.group());
        m.appendReplacement(sb, Matcher.quoteReplacement(body));
      }
      m.appendTail(sb);
      xml = sb.toString();
    }
    return xml;
  }

  /** {@code <aapt:attr name="android:x"><child/></aapt:attr>} (aapt2 only): child to NAME__N.xml, as aapt2 does. */
  static void extractInline(Path file) throws Exception {
    DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
    dbf.setNamespaceAware(true);
    Document doc = dbf.newDocumentBuilder().parse(file.toFile());
    String base = file.getFileName().toString().replaceFirst("\\.xml$", "");
    String type = file.getParent().getFileName().toString().split("-")[0];
    NodeList all = doc.getElementsByTagNameNS(AAPT_NS, "attr");
    List<Element> outer = new ArrayList<>();
    for (int i = 0; i < all.getLength(); i++) {
      Element e = (Element) all.item(i);
      boolean nested = false;
      for (Node p = e.getParentNode(); p != null; p = p.getParentNode()) {
        if (p instanceof Element pe && AAPT_NS.equals(pe.getNamespaceURI())) nested = true;
      }
      if (!nested) outer.add(e);
    }
    int n = 0;
    for (Element attr : outer) {
      Element child = null;
      for (Node c = attr.getFirstChild(); c != null; c = c.getNextSibling()) {
        if (c instanceof Element e) { child = e; break; }
      }
      if (child == null) continue;
      String name = base + "__" + n++;
      Document out = dbf.newDocumentBuilder().newDocument();
      Element copy = (Element) out.importNode(child, true);
      out.appendChild(copy);
      NamedNodeMap rootAttrs = doc.getDocumentElement().getAttributes();
      for (int i = 0; i < rootAttrs.getLength(); i++) {
        Attr ra = (Attr) rootAttrs.item(i);
        if (ra.getName().startsWith("xmlns:") && !copy.hasAttribute(ra.getName())) {
          copy.setAttributeNS("http://www.w3.org/2000/xmlns/", ra.getName(), ra.getValue());
        }
      }
      Path newFile = file.resolveSibling(name + ".xml");
      write(out, newFile);
      String qname = attr.getAttribute("name");
      String ns = qname.startsWith("android:") ? ANDROID_NS
          : doc.getDocumentElement().lookupNamespaceURI(qname.substring(0, Math.max(0, qname.indexOf(':'))));
      Element parent = (Element) attr.getParentNode();
      parent.setAttributeNS(ns, qname, "@" + type + "/" + name);
      parent.removeChild(attr);
      if (Files.readString(newFile).contains("aapt:attr")) extractInline(newFile);
    }
    write(doc, file);
  }

  // ---- helpers ----

  static List<Path> readList(Path file) throws IOException {
    String s = Files.readString(file).trim();
    List<Path> out = new ArrayList<>();
    if (!s.isEmpty()) for (String p : s.split(Pattern.quote(File.pathSeparator))) out.add(Paths.get(p));
    return out;
  }

  static String stamp(List<Path> aars, List<Path> testAars, List<Path> files, Path res) throws IOException {
    StringBuilder sb = new StringBuilder();
    List<Path> inputs = new ArrayList<>(aars);
    inputs.addAll(testAars);
    inputs.addAll(files);
    try (Stream<Path> s = Files.walk(res)) {
      s.filter(Files::isRegularFile).sorted().forEach(inputs::add);
    }
    for (Path p : inputs) sb.append(p).append(' ').append(Files.getLastModifiedTime(p).toMillis()).append(' ').append(Files.size(p)).append('\n');
    return sb.toString();
  }

  interface NameFilter { boolean accept(String name); }

  static void unzip(Path zip, Path dest, NameFilter filter) throws IOException {
    try (ZipFile z = new ZipFile(zip.toFile())) {
      for (ZipEntry e : java.util.Collections.list(z.entries())) {
        if (e.isDirectory() || !filter.accept(e.getName())) continue;
        Path out = dest.resolve(e.getName()).normalize();
        if (!out.startsWith(dest)) throw new IOException("bad entry " + e.getName());
        Files.createDirectories(out.getParent());
        try (InputStream in = z.getInputStream(e)) {
          Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
        }
      }
    }
  }

  /** classes.jar and libs/*.jar of an unpacked AAR into a class directory (META-INF/MANIFEST.MF skipped). */
  static void extractJars(Path aarDir, Path classesDir) throws IOException {
    List<Path> jars = new ArrayList<>();
    if (Files.exists(aarDir.resolve("classes.jar"))) jars.add(aarDir.resolve("classes.jar"));
    if (Files.isDirectory(aarDir.resolve("libs"))) {
      try (Stream<Path> s = Files.list(aarDir.resolve("libs"))) {
        s.filter(p -> p.toString().endsWith(".jar")).sorted().forEach(jars::add);
      }
    }
    for (Path jar : jars) {
      try (ZipInputStream in = new ZipInputStream(Files.newInputStream(jar))) {
        for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
          if (e.isDirectory() || e.getName().equals("META-INF/MANIFEST.MF")) continue;
          Path out = classesDir.resolve(e.getName()).normalize();
          if (!out.startsWith(classesDir)) throw new IOException("bad entry " + e.getName());
          Files.createDirectories(out.getParent());
          Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
        }
      }
    }
  }

  static boolean hasFiles(Path dir) throws IOException {
    if (!Files.isDirectory(dir)) return false;
    try (Stream<Path> s = Files.walk(dir)) {
      return s.anyMatch(Files::isRegularFile);
    }
  }

  static String manifestPackage(Path manifest) throws IOException {
    Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
    if (!m.find()) throw new IllegalStateException("no package in " + manifest);
    return m.group(1);
  }

  static void write(Document doc, Path file) throws Exception {
    Transformer t = TransformerFactory.newInstance().newTransformer();
    t.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
    t.transform(new DOMSource(doc), new StreamResult(file.toFile()));
  }

  static void deleteTree(Path dir) throws IOException {
    if (!Files.exists(dir)) return;
    try (Stream<Path> s = Files.walk(dir)) {
      for (Path p : s.sorted((x, y) -> y.compareTo(x)).toList()) Files.delete(p);
    }
  }
}
