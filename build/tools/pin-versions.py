#!/usr/bin/env python3
"""Emulates Gradle's 'highest version wins' for AndroidX under Maven.

AndroidX POMs use exact ranges like [2.9.2,2.9.2] between siblings and, after the
KMP split, refer to the same library both as `foo` (type jar/aar) and `foo-android`.
Maven's nearest-wins then fails ("Could not resolve version conflict") or silently picks
old versions. This loops `mvn dependency:tree -Dverbose`, and for every groupId:artifactId
seen with more than one version (any type), pins the highest in the parent pom between
PINS-BEGIN/PINS-END (one entry per type seen), until the tree is stable.
Usage: python3 build/tools/pin-versions.py
"""
import re, subprocess, sys, os

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
POM = os.path.join(os.path.dirname(ROOT), 'pom.xml')
SEEDS = os.path.join(ROOT, 'deps', 'seeds.pom.xml')
DEPS = os.path.join(ROOT, 'deps', 'pom.xml')
M2 = os.path.expanduser('~/.m2/repository')
OUT = os.path.join(ROOT, 'target', 'pin-tree.txt')

def vkey(v):
    parts = re.split(r'[.\-]', v)
    key = []
    for p in parts:
        if p.isdigit(): key.append((2, int(p), ''))
        else:
            q = {'alpha': 0, 'beta': 1, 'rc': 2}
            m = re.match(r'([a-z]+)(\d*)', p.lower())
            if m and m.group(1) in q: key.append((1, q[m.group(1)] * 1000 + int(m.group(2) or 0), ''))
            else: key.append((0, 0, p))
    return key + [(1.5, 0, '')]  # release > pre-release at same prefix

# AndroidX groups whose Gradle metadata carries constraints aligning all members to one version
ALIGN = ('androidx.lifecycle', 'androidx.compose.ui', 'androidx.compose.runtime', 'androidx.compose.foundation',
         'androidx.compose.animation', 'androidx.compose.material', 'androidx.activity', 'androidx.fragment',
         'androidx.room', 'androidx.sqlite', 'androidx.savedstate', 'androidx.navigation', 'androidx.core')
NOALIGN = set()   # g:a whose aligned version is not served

def managed_outside():
    s = open(POM).read()
    body = s.split('<dependencyManagement>')[1].split('</dependencyManagement>')[0]
    body = body.split('<!-- PINS-BEGIN -->')[0] + body.split('<!-- PINS-END -->')[1]
    return set(re.findall(r'<groupId>([^<]+)</groupId><artifactId>([^<]+)</artifactId>', body))

def read_pins():
    s = open(POM).read()
    body = s.split('<!-- PINS-BEGIN -->')[1].split('<!-- PINS-END -->')[0]
    pins = {}
    for m in re.finditer(r'<groupId>([^<]+)</groupId><artifactId>([^<]+)</artifactId><version>([^<]+)</version>(?:<type>([^<]+)</type>)?', body):
        pins[(m.group(1), m.group(2), m.group(4) or 'jar')] = m.group(3)
    return pins

def write_pins(pins):
    s = open(POM).read()
    head, rest = s.split('<!-- PINS-BEGIN -->')
    _, tail = rest.split('<!-- PINS-END -->')
    lines = []
    for (g, a, t), v in sorted(pins.items()):
        typ = '' if t == 'jar' else f'<type>{t}</type>'
        lines.append(f'      <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>{typ}</dependency>')
    open(POM, 'w').write(head + '<!-- PINS-BEGIN -->\n' + '\n'.join(lines) + '\n      ' + '<!-- PINS-END -->' + tail)

ART = re.compile(r'([A-Za-z0-9_.\-]+):([A-Za-z0-9_.\-]+):(jar|aar|pom):(\[?[0-9][^\s,:\]\)]*)')

for it in range(60):
    os.makedirs(os.path.dirname(OUT), exist_ok=True)
    if os.path.exists(OUT): os.remove(OUT)
    r = subprocess.run(['mvn', '-q', '-B', '-f', SEEDS, 'dependency:tree', '-Dverbose', '-DappendOutput=true',
                        f'-DoutputFile={OUT}'], capture_output=True, text=True)
    text = (r.stdout + r.stderr)
    if os.path.exists(OUT): text += open(OUT).read()
    seen = {}
    for m in ART.finditer(text):
        g, a, t, v = m.group(1), m.group(2), m.group(3), m.group(4).strip('[')
        if g.startswith('tk.welbezo'): continue
        seen.setdefault((g, a), {}).setdefault(t, set()).add(v)
        # verbose tree: '(version managed from X)' / 'omitted for conflict with X' name other versions asked for
        tail = text[m.end():m.end() + 200].split('\n')[0]
        for mm in re.finditer(r'(?:managed from|conflict with) \[?([0-9][^\s,;:\)\]]*)', tail):
            seen[(g, a)][t].add(mm.group(1))
    pins = read_pins()
    changed = False
    for m in re.finditer(r'(?:Could not find artifact|The POM for) ([^:\s]+):([^:\s]+):(?:jar|aar|pom):(?:[a-z]+:)?([^\s:]+)', text):
        key = (m.group(1), m.group(2))
        if key not in NOALIGN and any(pins.get((key[0], key[1], t)) == m.group(3) for t in ('jar', 'aar')):
            NOALIGN.add(key); print('not served, unaligned:', key, m.group(3))
            for t in ('jar', 'aar'): pins.pop((key[0], key[1], t), None)
            changed = True
    outside = managed_outside()
    for k in list(seen):
        if k in outside: del seen[k]
    groupmax = {}
    for (g, a), bytype in seen.items():
        if g in ALIGN and (g, a) not in NOALIGN:
            for v in set().union(*bytype.values()):
                if not re.search(r'alpha|beta|rc', v) and vkey(v) > vkey(groupmax.get(g, '0')): groupmax[g] = v
    for (g, a), bytype in seen.items():
        if g in groupmax and (g, a) not in NOALIGN:
            for t in bytype: bytype[t].add(groupmax[g])
    for (g, a), bytype in seen.items():
        allv = set().union(*bytype.values())
        if len(allv) < 2 and not any((g, a, t) in pins for t in bytype): continue
        best = max(allv, key=vkey)
        for t in bytype:
            if pins.get((g, a, t)) is None and len(allv) < 2: continue
            if pins.get((g, a, t)) != best and vkey(best) > vkey(pins.get((g, a, t), '0')):
                pins[(g, a, t)] = best; changed = True
    if changed:
        write_pins(pins); print(f'iteration {it}: {len(pins)} pins'); continue
    if r.returncode != 0:
        print(text[-3000:]); sys.exit('dependency:tree still fails')
    print(f'stable after {it} iterations, {len(pins)} pins'); break

# flat lock list for deps/pom.xml from the (non-verbose) resolved tree
r = subprocess.run(['mvn', '-q', '-B', '-f', SEEDS, 'dependency:tree', f'-DoutputFile={OUT}'], capture_output=True, text=True)
nodes = {}
for line in open(OUT):
    m = re.search(r'([\w.\-]+):([\w.\-]+):(jar|aar|pom):([^:\s]+):(compile|runtime|provided|test|system)', line)
    if not m or m.group(1) == 'tk.welbezo': continue
    g, a, t, v = m.group(1), m.group(2), m.group(3), m.group(4)
    pomf = os.path.join(M2, *g.split('.'), a, v, f'{a}-{v}.pom')
    pk = 'jar'
    if os.path.exists(pomf):
        mm = re.search(r'<packaging>([^<]+)</packaging>', open(pomf).read())
        if mm: pk = mm.group(1)
    if pk == 'pom': continue
    nodes[(g, a)] = (v, 'aar' if pk == 'aar' else 'jar')
lines = []
for (g, a), (v, t) in sorted(nodes.items()):
    typ = f'<type>{t}</type>' if t == 'aar' else ''
    lines.append(f'    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>{typ}'
                 '<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>')
s = open(DEPS).read()
head, rest = s.split('<!-- LOCK-BEGIN -->'); _, tail = rest.split('<!-- LOCK-END -->')
open(DEPS, 'w').write(head + '<!-- LOCK-BEGIN -->\n' + '\n'.join(lines) + '\n    <!-- LOCK-END -->' + tail)
print(f'{len(lines)} locked entries ({sum(1 for x in nodes.values() if x[1]=="aar")} aar) written to deps/pom.xml')
