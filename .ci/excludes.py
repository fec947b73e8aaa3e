#!/usr/bin/env python3
"""Regenerates pom.xml's Kotlin list and excludes list from what compiles now.

Run from the project's root: python3 .ci/excludes.py
It lets Maven link the resources and list the class path, then runs kotlinc over the .kt files to a fixpoint (the ones
that compile stay in the list), then javac over every .java file in src/main/java and stubs/ to a fixpoint, with the
Kotlin classes on the class path: every file that does not compile with the others goes into the excludes list.
"""
import glob, os, re, subprocess, sys, zipfile

os.chdir(os.path.dirname(os.path.abspath(__file__)) + '/..')
W = 'target/fix'
subprocess.run(['mvn', '-B', '-q', 'generate-sources', 'dependency:build-classpath', '-Dmdep.outputFile=' + W + '/cp.txt'], check=True)
for d in ('aarcls', 'rcls'):
    subprocess.run(['rm', '-rf', W + '/' + d]); os.makedirs(W + '/' + d)
for jar in glob.glob('target/aar/*/classes.jar') + glob.glob('target/aar/*/libs/*.jar'):
    with zipfile.ZipFile(jar) as z:
        z.extractall(W + '/aarcls', [n for n in z.namelist() if not n.startswith('META-INF/')])
rjava = glob.glob('target/generated-sources/r/**/R.java', recursive=True)
subprocess.run(['javac', '-nowarn', '-d', W + '/rcls'] + rjava, check=True)
version = re.search(r'<kotlin.version>([^<]+)<', open('pom.xml').read()).group(1)
repo = os.path.expanduser('~/.m2/repository/org/jetbrains')
kcp = ':'.join(glob.glob(repo + '/kotlin/kotlin-compiler-embeddable/%s/*.jar' % version)
               + glob.glob(repo + '/kotlin/kotlin-stdlib/%s/*.jar' % version)
               + glob.glob(repo + '/kotlin/kotlin-script-runtime/%s/*.jar' % version)
               + glob.glob(repo + '/kotlin/kotlin-daemon-embeddable/%s/*.jar' % version)
               + glob.glob(repo + '/kotlin/kotlin-reflect/*/kotlin-reflect-*[0-9].jar')[:1]
               + glob.glob(repo + '/intellij/deps/trove4j/*/*.jar')[:1]
               + glob.glob(repo + '/kotlinx/kotlinx-coroutines-core-jvm/1.6.4/*.jar')
               + glob.glob(repo + '/annotations/13.0/*.jar'))
cp = open(W + '/cp.txt').read().strip() + ':' + W + '/aarcls:' + W + '/rcls'


def find(ext):
    return sorted(subprocess.run('find src/main/java stubs -name "*.%s"' % ext, shell=True, capture_output=True,
                                 text=True).stdout.split())


kin = find('kt')
kout = W + '/kout'
while True:
    subprocess.run(['rm', '-rf', kout]); os.makedirs(kout)
    if not kin:
        break
    r = subprocess.run(['java', '-cp', kcp, 'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler', '-no-stdlib', '-no-reflect',
                        '-jvm-target', '17', '-nowarn', '-cp', cp + ':' + kcp,
                        '-Xjava-source-roots=src/main/java,stubs,target/generated-sources/r', '-d', kout] + kin,
                       capture_output=True, text=True)
    bad = set(re.findall(r'^((?:src/main/java|stubs)/\S+?\.kt):\d+:\d+: error', r.stdout + r.stderr, re.M))
    print('kotlin:', len(kin), 'files,', len(bad), 'with errors', flush=True)
    if r.returncode == 0:
        break
    if not bad:
        sys.exit((r.stdout + r.stderr)[-3000:])
    kin = [k for k in kin if k not in bad]
java = find('java')
excluded = set()
while True:
    open(W + '/srcs.txt', 'w').write('\n'.join(f for f in java if f not in excluded))
    subprocess.run(['rm', '-rf', W + '/out']); os.makedirs(W + '/out')
    r = subprocess.run(['javac', '-nowarn', '-encoding', 'UTF-8', '-Xmaxerrs', '100000', '-proc:none', '-implicit:none',
                        '-d', W + '/out', '-cp', cp + ':' + kout + ':' + kcp, '@' + W + '/srcs.txt'],
                       capture_output=True, text=True)
    bad = set(re.findall(r'^((?:src/main/java|stubs)/\S+?\.java):\d+: error', r.stderr, re.M))
    print('javac:', len(java) - len(excluded), 'files,', len(bad), 'with errors', flush=True)
    if r.returncode == 0:
        break
    if not bad:
        sys.exit(r.stderr[-3000:])
    excluded |= bad


def put(text, begin, end, body):
    i = text.index('\n', text.index(begin)) + 1
    j = text.rindex('\n', 0, text.index(end, i)) + 1
    return text[:i] + body + text[j:]


pom = open('pom.xml').read()
pom = put(pom, '<!-- EXCLUDES-BEGIN', '<!-- EXCLUDES-END',
          ''.join('                <exclude>%s</exclude>\n' % re.sub(r'^(src/main/java|stubs)/', '', e) for e in sorted(excluded)))
pom = put(pom, '<!-- KOTLIN-BEGIN', '<!-- KOTLIN-END', ''.join('                  <arg file="%s"/>\n' % k for k in kin))
pom = re.sub(r'<kotlin.phase>\w+</kotlin.phase>', '<kotlin.phase>%s</kotlin.phase>' % ('compile' if kin else 'none'), pom, count=1)
open('pom.xml', 'w').write(pom)
print('kotlin files in the build:', len(kin), '| java files compiled:', len(java) - len(excluded), '| excluded:', len(excluded))
